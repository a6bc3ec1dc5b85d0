/*
 * Loads data.yml once, at construction, into one in-memory YamlConfiguration that callers change
 * through getConfig; nothing reaches the file until saveConfig.
 */
package me.galnorio.hcRespawn;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

// the players' and souls' data, kept in data.yml in the plugin's folder
public class DataManager {

	private final Main plugin;
	private final File dataFile;
	private final YamlConfiguration dataConfig;

	public DataManager(Main plugin) {
		this.plugin = plugin;
		this.dataFile = new File(plugin.getDataFolder(), "data.yml");
		this.dataConfig = YamlConfiguration.loadConfiguration(dataFile);
	}

	public YamlConfiguration getConfig() {
		return dataConfig;
	}

	public void saveConfig() {
		try {
			dataConfig.save(dataFile);
		} catch (IOException e) {
			// A failed save is only logged; the changes stay in memory and the caller is not told.
			plugin.getLogger().severe("Could not save data.yml: " + e);
		}
	}
}
