// Bukkit stand-in, see README.
package org.bukkit.inventory.meta;

import java.util.Objects;
import org.bukkit.OfflinePlayer;

public class ItemMeta implements Cloneable {
	private String displayName;
	private boolean unbreakable;
	OfflinePlayer owner;

	public void setDisplayName(String name) { displayName = name; }
	public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }
	public String toString() { return (displayName == null ? "" : " '" + displayName + "'") + (unbreakable ? " unbreakable" : ""); }

	public boolean equals(Object o) {
		// Owners match only as one object; Bukkit compares owner profiles.
		return o instanceof ItemMeta m && Objects.equals(displayName, m.displayName) && unbreakable == m.unbreakable && owner == m.owner;
	}

	public ItemMeta clone() {
		try {
			return (ItemMeta) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
