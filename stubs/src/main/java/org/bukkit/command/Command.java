// Bukkit stand-in, see README.
package org.bukkit.command;

public class Command {
	public final String usage;
	private CommandExecutor executor;

	public Command(String usage, CommandExecutor executor) {
		this.usage = usage;
		this.executor = executor;
	}

	public CommandExecutor getExecutor() { return executor; }
	/**
	 * Keeps null, whereas Bukkit's PluginCommand falls back to its plugin.
	 */
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
