// Bukkit stand-in, see README.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;

public class World {
	public final List<Entity> entities = new ArrayList<>();
	public final Map<String, Block> blocks = new LinkedHashMap<>();

	public List<Entity> getEntities() { return new ArrayList<>(entities); }
	public <T> List<T> getEntitiesByClass(Class<T> type) { return entities.stream().filter(type::isInstance).map(type::cast).toList(); }
	/**
	 * Always (0, 64, 0), while Bukkit returns the world's own spawn point.
	 */
	public Location getSpawnLocation() { return new Location(this, 0, 64, 0); }
	public void strikeLightningEffect(Location l) { System.out.println("lightning at " + l); }
	public void spawnParticle(Particle p, Location l, int count) { System.out.println(count + " " + p + " particles at " + l); }

	// every place holds a block: air where nothing was placed
	public Block getBlockAt(Location l) {
		Location at = new Location(this, l.getBlockX(), l.getBlockY(), l.getBlockZ());
		return blocks.computeIfAbsent(at.toString(), k -> new Block(at, Material.AIR, null));
	}

	public Entity spawnEntity(Location l, EntityType type) {
		Entity e = type == EntityType.ARMOR_STAND ? new ArmorStand(l) : new Entity(type, l);
		entities.add(e);
		return e;
	}

	public Item dropItemNaturally(Location l, ItemStack stack) {
		// Drops exactly at l; Bukkit offsets the item randomly.
		Item item = new Item(l, stack);
		entities.add(item);
		if (Bukkit.getPluginManager().callEvent(new ItemSpawnEvent(item)).isCancelled()) item.remove();
		return item;
	}
}
