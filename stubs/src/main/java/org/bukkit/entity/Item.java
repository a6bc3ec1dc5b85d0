// Bukkit stand-in, see README.
package org.bukkit.entity;

import java.util.regex.Pattern;
import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	private final ItemStack stack;

	public Item(Location location, ItemStack stack) {
		super(EntityType.DROPPED_ITEM, location);
		this.stack = stack;
	}

	public ItemStack getItemStack() { return stack; }
	public String toString() { return super.toString() + " holding " + stack; }

	// an unnamed item is called by its material, as the game shows it: "Player Head"
	public String getName() {
		String name = stack.getType().name().toLowerCase().replace('_', ' ');
		return customName != null ? customName : Pattern.compile("\\b[a-z]").matcher(name).replaceAll(m -> m.group().toUpperCase());
	}
}
