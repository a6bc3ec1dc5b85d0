// Bukkit stand-in, see README.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	/**
	 * Only the entity; Bukkit's event also has cause and damage.
	 */
	public EntityDamageEvent(Entity entity) { super(entity); }
	public Entity getEntity() { return (Entity) args[0]; }
}
