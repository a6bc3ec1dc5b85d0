// Bukkit stand-in, see README.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.*;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin implements CommandExecutor {
	private final Map<String, Command> commands = new HashMap<>();
	private Server server;
	private File configFile;
	private Logger logger;
	private YamlConfiguration config;

	// as a server does it: plugin.yml names the main class and the commands, the plugin's name its data folder
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(Server server, ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		// Any class loader works; Bukkit's JavaPlugin constructor demands a plugin class loader.
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		String name = (String) description.get("name");
		plugin.server = server;
		plugin.configFile = new File(new File(pluginsFolder, name), "config.yml");
		// Prints to System.out, which tests capture; Bukkit's logger goes through the server.
		plugin.logger = new Logger(name, null) {
			public void log(LogRecord r) { System.out.println("[" + name + "] " + r.getLevel() + ": " + r.getMessage()); }
		};
		((Map<String, Map<String, String>>) description.get("commands")).forEach((label, c) -> plugin.commands.put(label, new Command(c.get("usage"), plugin)));
		return plugin;
	}

	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }
	public Server getServer() { return server; }
	public File getDataFolder() { return configFile.getParentFile(); }
	public Logger getLogger() { return logger; }
	public Command getCommand(String name) { return commands.get(name); }

	public YamlConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(configFile);
			// Throws without a bundled config.yml; Bukkit then skips defaults, and reads UTF-8.
			config.setDefaults(new YamlConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml"))));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			logger.severe("Could not save config.yml: " + e);
		}
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			configFile.getParentFile().mkdirs();
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			logger.severe("Could not save config.yml: " + e);
		}
	}
}
