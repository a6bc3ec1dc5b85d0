// Bukkit stand-in, see README.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
	/**
	 * Only the block; Bukkit's event also holds the player and item.
	 */
	public BlockPlaceEvent(Block block) { super(block); }
	public Block getBlock() { return (Block) args[0]; }
}
