// Bukkit stand-in, see README.
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends Entity {
	private boolean visible = true, gravity = true;

	public ArmorStand(Location location) { super(EntityType.ARMOR_STAND, location); }
	public void setVisible(boolean visible) { this.visible = visible; }
	/**
	 * Only shown by toString; in Bukkit it stops the stand falling.
	 */
	public void setGravity(boolean gravity) { this.gravity = gravity; }
	public String toString() { return super.toString() + (visible ? "" : ", invisible") + (gravity ? "" : ", without gravity"); }
}
