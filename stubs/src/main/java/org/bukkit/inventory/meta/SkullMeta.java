// Bukkit stand-in, see README.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

public class SkullMeta extends ItemMeta {
	public OfflinePlayer getOwningPlayer() { return owner; }
	/**
	 * Returns nothing; Bukkit's setOwningPlayer returns a boolean.
	 */
	public void setOwningPlayer(OfflinePlayer player) { owner = player; }
}
