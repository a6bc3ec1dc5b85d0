// Stand-in for a Minecraft server, see README: loads each plugin jar in plugins/, then plays one typed action a line.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.function.Function;
import me.libraryaddict.disguise.DisguiseAPI;
import me.libraryaddict.disguise.disguisetypes.MobDisguise;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.scheduler.*;

public class Server {
	final boolean hardcore;
	final World world = new World();
	final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();

	public Server(boolean hardcore) {
		this.hardcore = hardcore;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws IOException, ReflectiveOperationException {
		Properties properties = new Properties();
		if (new File("server.properties").exists()) properties.load(new FileReader("server.properties"));
		Server server = new Server(Boolean.parseBoolean(properties.getProperty("hardcore")));
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()), new File("plugins"));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) server.run(line);
		server.plugins.forEach(JavaPlugin::onDisable);
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
		JavaPlugin plugin = JavaPlugin.load(this, loader, pluginsFolder);
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	// one action of a player or of the console (README lists them); then a tick passes
	public void run(String line) {
		String[] a = line.trim().split("\\s+");
		try {
			Player p = a.length < 2 || a[1].equals("console") ? null : players.computeIfAbsent(a[1], name -> new Player(name, world.getSpawnLocation()));
			if (p != null && !a[0].equals("join") && !world.entities.contains(p)) throw new IllegalArgumentException(a[1] + " is not online");
			switch (a[0]) {
				case "join" -> {
					world.entities.add(p);
					// Fired with the player already in the world, whereas Bukkit fires
					// PlayerLoginEvent before he is online.
					pluginManager.callEvent(new PlayerLoginEvent(p));
				}
				// Bukkit would fire a PlayerQuitEvent; here the player is just removed.
				case "quit" -> p.remove();
				case "move" -> p.teleport(new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])));
				case "give" -> p.getInventory().addItem(new ItemStack(Material.valueOf(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1));
				case "die" -> die(p);
				case "throw" -> {
					ItemStack stack = stack(p, a[2]);
					// No PlayerDropItemEvent is fired, unlike Bukkit.
					p.getInventory().items.remove(stack);
					world.dropItemNaturally(p.getLocation(), stack);
				}
				case "pickup" -> {
					for (Item item : world.getEntitiesByClass(Item.class)) {
						if (item.getLocation().distance(p.getLocation()) <= 2 && !pluginManager.callEvent(new EntityPickupItemEvent(p, item)).isCancelled()) {
							item.remove();
							p.getInventory().addItem(item.getItemStack());
							System.out.println(a[1] + " picks up " + item.getItemStack());
						}
					}
				}
				case "place" -> {
					ItemStack head = stack(p, "PLAYER_HEAD").clone();
					head.amount = 1;
					Block block = new Block(world.getBlockAt(p.getLocation()).getLocation(), Material.PLAYER_HEAD, ((SkullMeta) head.getItemMeta()).getOwningPlayer());
					if (!pluginManager.callEvent(new BlockPlaceEvent(block)).isCancelled()) {
						world.blocks.put(block.getLocation().toString(), block);
						p.getInventory().removeItem(head);
					}
				}
				case "use" -> pluginManager.callEvent(new PlayerInteractEvent(p, stack(p, a[2]), world.getBlockAt(p.getLocation())));
				case "click" -> System.out.println(pluginManager.callEvent(new InventoryClickEvent(p, stack(p, a[2]))).isCancelled() ? "cancelled" : "done");
				case "fire" -> each(item -> {
					item.setFireTicks(100);
					return new EntityDamageEvent(item);
				}, "burns");
				case "despawn" -> each(ItemDespawnEvent::new, "despawns");
				case "cmd" -> {
					CommandSender sender = p != null ? p : message -> System.out.println("[console] " + message);
					Command cmd = plugins.stream().map(plugin -> plugin.getCommand(a[2])).filter(Objects::nonNull).findFirst().orElseThrow();
					if (!cmd.getExecutor().onCommand(sender, cmd, a[2], Arrays.copyOfRange(a, 3, a.length))) sender.sendMessage(cmd.usage.replace("<command>", a[2]));
				}
				case "deny" -> p.deniedPermissions.add(a[2]);
				case "show" -> {
					MobDisguise disguise = DisguiseAPI.getDisguise(p);
					System.out.println(p + (disguise == null ? "" : ", disguised as " + disguise.getType()));
					p.getInventory().items.forEach(stack -> System.out.println("  " + stack));
				}
				case "world" -> {
					world.entities.stream().filter(e -> !(e instanceof Player)).forEach(System.out::println);
					world.blocks.values().stream().filter(b -> b.getType() != Material.AIR).forEach(System.out::println);
				}
				default -> System.out.println("unknown action " + a[0]);
			}
		} catch (RuntimeException e) {
			System.out.println("cannot: " + e);
		}
		// One tick passes per action, so a task delayed 20 ticks waits 20 lines, where a real
		// server ticks 20 times a second.
		scheduler.tick();
	}

	private void die(Player p) {
		List<ItemStack> drops = new ArrayList<>(p.getInventory().items);
		// For a player Bukkit fires PlayerDeathEvent; here only a plain EntityDeathEvent, so
		// handlers taking PlayerDeathEvent are not called.
		pluginManager.callEvent(new EntityDeathEvent(p, drops));
		p.getInventory().items.clear();
		drops.forEach(stack -> world.dropItemNaturally(p.getLocation(), stack));
		MobDisguise disguise = DisguiseAPI.getDisguise(p);
		// Here the server ends the disguise; with LibsDisguises its own listener does so unless
		// the disguise is kept.
		if (disguise != null && !disguise.isKeepDisguiseOnPlayerDeath()) DisguiseAPI.undisguiseToAll(p);
		if (hardcore) p.setGameMode(GameMode.SPECTATOR);
	}

	private void each(Function<Item, Event> event, String outcome) {
		for (Item item : world.getEntitiesByClass(Item.class)) {
			if (!pluginManager.callEvent(event.apply(item)).isCancelled()) {
				item.remove();
				System.out.println(item.getName() + " " + outcome);
			}
		}
	}

	private ItemStack stack(Player p, String type) {
		return p.getInventory().items.stream().filter(i -> i.getType().name().equals(type)).findFirst().orElseThrow();
	}
}
