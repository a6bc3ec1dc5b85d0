// Bukkit stand-in, see README.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;

public class Entity {
	private final EntityType type;
	private final UUID id;
	private Location location;
	protected String customName;
	private boolean nameVisible, glowing;
	private int fireTicks;

	public Entity(EntityType type, Location location) { this(type, UUID.randomUUID(), location); }

	protected Entity(EntityType type, UUID id, Location location) {
		this.type = type;
		this.id = id;
		this.location = location.clone();
	}

	public EntityType getType() { return type; }
	public UUID getUniqueId() { return id; }
	public Location getLocation() { return location.clone(); }
	public World getWorld() { return location.getWorld(); }
	public String getName() { return customName != null ? customName : type.toString(); }
	/**
	 * Returns nothing, whereas Bukkit's teleport returns a boolean.
	 */
	public void teleport(Location l) { location = l.clone(); }
	public void remove() { getWorld().entities.remove(this); }
	public void setCustomName(String name) { customName = name; }
	public void setCustomNameVisible(boolean visible) { nameVisible = visible; }
	public void setGlowing(boolean glowing) { this.glowing = glowing; }
	public void setFireTicks(int ticks) { fireTicks = ticks; }

	public String toString() {
		return type + (customName == null ? "" : " '" + customName + "'" + (nameVisible ? " in view" : "")) + (glowing ? " glowing" : "")
				+ (fireTicks > 0 ? " on fire" : "") + " at " + location;
	}
}
