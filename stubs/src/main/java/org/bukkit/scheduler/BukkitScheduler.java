// Bukkit stand-in, see README.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
	private long tick;

	/**
	 * Returns nothing, unlike Bukkit's, which returns a BukkitTask.
	 */
	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { tasks.add(Map.entry(tick + delay, task)); }

	public void tick() {
		tick++;
		for (Map.Entry<Long, Runnable> t : new ArrayList<>(tasks)) {
			if (t.getKey() <= tick && tasks.remove(t)) t.getValue().run();
		}
	}
}
