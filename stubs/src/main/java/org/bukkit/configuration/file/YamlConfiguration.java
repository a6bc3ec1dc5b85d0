// Bukkit stand-in, see README: a YAML file's values under dotted paths, with defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.*;
import org.yaml.snakeyaml.*;

public class YamlConfiguration {
	private final Map<String, Object> root;
	private YamlConfiguration defaults;

	@SuppressWarnings("unchecked")
	public YamlConfiguration(Reader reader) {
		Object loaded = reader == null ? null : new Yaml().load(reader);
		root = loaded instanceof Map ? (Map<String, Object>) read(loaded) : new LinkedHashMap<>();
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = new FileReader(file)) {
			return new YamlConfiguration(reader);
		} catch (IOException e) {
			return new YamlConfiguration(null);
		}
	}

	public void setDefaults(YamlConfiguration defaults) { this.defaults = defaults; }
	public YamlConfiguration options() { return this; }
	public boolean contains(String path) { return get(path) != null; }
	/**
	 * A value that is not a list throws ClassCastException here, where Bukkit's getList returns
	 * null.
	 */
	public List<?> getList(String path) { return (List<?>) get(path); }
	public String getString(String path) { return Objects.toString(get(path), null); }
	public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }

	public void copyDefaults(boolean copy) {
		if (copy) defaults.root.forEach(root::putIfAbsent);
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) value = value instanceof Map<?, ?> m ? m.get(key) : null;
		return value != null || defaults == null ? value : defaults.get(path);
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		if (value == null) section.remove(keys[keys.length - 1]);
		else section.put(keys[keys.length - 1], value);
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml(options).dump(write(root)));
	}

	// a Location is written as a map tagged with its class, and read back as a Location, as Bukkit does
	private static Object write(Object value) {
		// Only x, y and z are kept; Bukkit also stores the world name, yaw and pitch, while this
		// stub reads every location back into the first world.
		if (value instanceof Location l) return new TreeMap<>(Map.of("==", "org.bukkit.Location", "x", l.x, "y", l.y, "z", l.z));
		if (!(value instanceof Map<?, ?> m)) return value;
		Map<Object, Object> copy = new LinkedHashMap<>();
		m.forEach((k, v) -> copy.put(k, write(v)));
		return copy;
	}

	@SuppressWarnings("unchecked")
	private static Object read(Object value) {
		if (!(value instanceof Map<?, ?> m)) return value;
		if (m.containsKey("==")) return new Location(Bukkit.getWorlds().get(0), (double) m.get("x"), (double) m.get("y"), (double) m.get("z"));
		((Map<String, Object>) m).replaceAll((k, v) -> read(v));
		return m;
	}
}
