// Bukkit stand-in, see README.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static Server server;

	public static boolean isHardcore() { return server.hardcore; }
	public static BukkitScheduler getScheduler() { return server.scheduler; }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static List<World> getWorlds() { return List.of(server.world); }

	/**
	 * Online players are only the Player entities of the stub's single world.
	 */
	public static List<Player> getOnlinePlayers() { return server.world.getEntitiesByClass(Player.class); }

	public static Player getPlayer(UUID id) {
		return getOnlinePlayers().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
	}
}
