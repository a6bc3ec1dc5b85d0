// Bukkit stand-in, see README.
package org.bukkit;

public class Location {
	private final World world;
	public double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }
	public int getBlockX() { return (int) Math.floor(x); }
	public int getBlockY() { return (int) Math.floor(y); }
	public int getBlockZ() { return (int) Math.floor(z); }
	public void setX(double x) { this.x = x; }
	public void setY(double y) { this.y = y; }
	public void setZ(double z) { this.z = z; }
	public Location add(double dx, double dy, double dz) { x += dx; y += dy; z += dz; return this; }
	/**
	 * Ignores the worlds, where Bukkit throws if the two locations are in different worlds.
	 */
	public double distance(Location o) { return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z)); }
	public Location clone() { return new Location(world, x, y, z); }
	public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
