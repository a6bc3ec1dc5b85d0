// Bukkit stand-in, see README.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event {
	/**
	 * No action or hand, which Bukkit's getAction and getHand report.
	 */
	public PlayerInteractEvent(Player player, ItemStack item, Block clickedBlock) { super(player, item, clickedBlock); }
	public Player getPlayer() { return (Player) args[0]; }
	public ItemStack getItem() { return (ItemStack) args[1]; }
	public Block getClickedBlock() { return (Block) args[2]; }
}
