// Bukkit stand-in, see README.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	public InventoryClickEvent(Player whoClicked, ItemStack currentItem) { super(whoClicked, currentItem); }
	/**
	 * A Player here; Bukkit returns a HumanEntity.
	 */
	public Player getWhoClicked() { return (Player) args[0]; }
	public ItemStack getCurrentItem() { return (ItemStack) args[1]; }
}
