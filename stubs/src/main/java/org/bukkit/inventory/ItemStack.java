// Bukkit stand-in, see README.
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.*;

public class ItemStack {
	private final Material type;
	public int amount;
	private ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() { return type; }
	public ItemMeta getItemMeta() { return meta != null ? meta.clone() : type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta(); }
	public void setItemMeta(ItemMeta meta) { this.meta = meta.clone(); }
	public boolean isSimilar(ItemStack o) { return type == o.type && Objects.equals(meta, o.meta); }
	public boolean equals(Object o) { return o instanceof ItemStack i && isSimilar(i) && amount == i.amount; }
	public String toString() { return amount + " " + type + (meta == null ? "" : meta); }

	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		// Shares meta, where Bukkit clones it; here meta is only replaced, never changed.
		copy.meta = meta;
		return copy;
	}
}
