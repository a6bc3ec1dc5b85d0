// Bukkit API stand-in, see README.
package org.bukkit.configuration.file;

import java.io.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public YamlConfiguration(Reader reader) { super(reader == null ? null : new Yaml().load(reader)); }

	// a missing file gives an empty configuration
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = new FileReader(file)) {
			return new YamlConfiguration(reader);
		} catch (IOException e) {
			return new YamlConfiguration(null);
		}
	}
}
