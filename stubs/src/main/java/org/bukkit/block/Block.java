// Bukkit stand-in, see README.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
	private final Location location;
	private final OfflinePlayer owner;
	private Material type;

	public Block(Location location, Material type, OfflinePlayer owner) {
		this.location = location;
		this.type = type;
		this.owner = owner;
	}

	public Material getType() { return type; }
	/**
	 * Only swaps this field; Bukkit's setType changes the world block.
	 */
	public void setType(Material type) { this.type = type; }
	public Location getLocation() { return location.clone(); }
	public BlockState getState() { return type == Material.PLAYER_HEAD || type == Material.PLAYER_WALL_HEAD ? new Skull(owner) : new BlockState(); }
	public String toString() { return type + (owner == null ? "" : " of " + owner.getName()) + " at " + location; }
}
