// Bukkit stand-in, see README.
package org.bukkit.inventory;

import java.util.ArrayList;
import org.bukkit.Material;

public class PlayerInventory {
	public final ArrayList<ItemStack> items = new ArrayList<>();

	public void addItem(ItemStack stack) {
		// Stacks grow without limit here; Bukkit caps each at the maximum stack size.
		items.stream().filter(stack::isSimilar).findFirst().ifPresentOrElse(s -> s.amount += stack.amount, () -> items.add(stack.clone()));
	}

	public void removeItem(ItemStack stack) {
		int left = stack.amount;
		for (ItemStack same : new ArrayList<>(items)) {
			if (stack.isSimilar(same)) {
				int taken = Math.min(left, same.amount);
				left -= taken;
				same.amount -= taken;
				if (same.amount == 0) items.remove(same);
			}
		}
	}

	public boolean contains(Material type, int amount) {
		return items.stream().filter(i -> i.getType() == type).mapToInt(i -> i.amount).sum() >= amount;
	}
}
