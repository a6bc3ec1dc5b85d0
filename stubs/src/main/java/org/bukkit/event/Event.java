// Bukkit stand-in, see README.
package org.bukkit.event;

public class Event {
	protected final Object[] args;
	private boolean cancelled;

	public Event(Object... args) { this.args = args; }
	public boolean isCancelled() { return cancelled; }
	/**
	 * Any event cancels here; Bukkit needs Cancellable.
	 */
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
