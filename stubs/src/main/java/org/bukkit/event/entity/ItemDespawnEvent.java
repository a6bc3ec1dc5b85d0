// Bukkit stand-in, see README.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;
import org.bukkit.event.Event;

public class ItemDespawnEvent extends Event {
	/**
	 * Only the item; Bukkit's event also gives the location.
	 */
	public ItemDespawnEvent(Item item) { super(item); }
	public Item getEntity() { return (Item) args[0]; }
}
