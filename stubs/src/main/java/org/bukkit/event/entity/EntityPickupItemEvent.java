// Bukkit stand-in, see README.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.Event;

public class EntityPickupItemEvent extends Event {
	public EntityPickupItemEvent(Entity entity, Item item) { super(entity, item); }
	/**
	 * A plain Entity, where Bukkit returns a LivingEntity.
	 */
	public Entity getEntity() { return (Entity) args[0]; }
	public Item getItem() { return (Item) args[1]; }
}
