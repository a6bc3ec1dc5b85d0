// Bukkit stand-in, see README.
package org.bukkit.event.player;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerGameModeChangeEvent extends Event {
	public PlayerGameModeChangeEvent(Player player, GameMode newGameMode) { super(player, newGameMode); }
	public Player getPlayer() { return (Player) args[0]; }
	public GameMode getNewGameMode() { return (GameMode) args[1]; }
}
