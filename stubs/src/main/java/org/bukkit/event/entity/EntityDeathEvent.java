// Bukkit stand-in, see README.
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent extends Event {
	/**
	 * Holds no dropped experience, unlike Bukkit's event.
	 */
	public EntityDeathEvent(Entity entity, List<ItemStack> drops) { super(entity, drops); }
	public Entity getEntity() { return (Entity) args[0]; }
	public List<ItemStack> getDrops() { return (List<ItemStack>) args[1]; }
}
