// Bukkit stand-in, see README.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerLoginEvent extends Event {
	/**
	 * Only the player; Bukkit's event also has a result and address.
	 */
	public PlayerLoginEvent(Player player) { super(player); }
	public Player getPlayer() { return (Player) args[0]; }
}
