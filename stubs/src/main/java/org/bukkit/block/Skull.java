// Bukkit stand-in, see README.
package org.bukkit.block;

import org.bukkit.OfflinePlayer;

public class Skull extends BlockState {
	private final OfflinePlayer owner;

	Skull(OfflinePlayer owner) { this.owner = owner; }
	/**
	 * Fixed at construction; Bukkit's Skull can also change its owner.
	 */
	public OfflinePlayer getOwningPlayer() { return owner; }
}
