// Bukkit stand-in, see README.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender, OfflinePlayer {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	public final Set<String> deniedPermissions = new HashSet<>();
	private GameMode gameMode = GameMode.SURVIVAL;
	private Location compassTarget;

	// an offline-mode server derives the UUID from the name, so a restart finds him again
	public Player(String name, Location location) {
		super(EntityType.PLAYER, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), location);
		this.name = name;
		compassTarget = location.getWorld().getSpawnLocation();
	}

	public String getName() { return name; }
	public String getDisplayName() { return name; }
	public PlayerInventory getInventory() { return inventory; }
	public void setCompassTarget(Location target) { compassTarget = target.clone(); }
	/**
	 * Every permission is granted unless denied, whereas Bukkit checks permission defaults and
	 * operator status.
	 */
	public boolean hasPermission(String permission) { return !deniedPermissions.contains(permission); }
	public void sendMessage(String message) { System.out.println("[chat to " + name + "] " + message); }
	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) { System.out.println("[title to " + name + "] " + title + " / " + subtitle); }
	public String toString() { return name + " in " + gameMode + " at " + getLocation() + ", compass at " + compassTarget; }

	public void setGameMode(GameMode mode) {
		if (mode != gameMode && !Bukkit.getPluginManager().callEvent(new PlayerGameModeChangeEvent(this, mode)).isCancelled()) {
			gameMode = mode;
			System.out.println(name + " is now in " + mode + " mode");
		}
	}
}
