/*
 * Turns players who die into disguised mobs and lets them buy their way back with diamonds paid
 * into a dropped head, their "soul". A first death drops a named player head and records its
 * position and a paid count of zero under "soul.<uuid>" in the DataManager config. When a player's
 * game mode becomes spectator, as happens after a death on a hardcore server, they are moved back
 * to survival next tick. They are disguised as a random mob from the "animals" list, marked under
 * "players.<uuid>.animal", and given claws and a compass. While marked, their pickups and
 * inventory clicks are limited to food, diamonds and heads. Placing the head spawns a labelled
 * armor stand, and diamonds are paid by clicking the head or with the pay command. Reaching the
 * "diamond" cost runs onPay, which removes the disguise and deletes both config entries.
 */
package me.galnorio.hcRespawn;

import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

import me.libraryaddict.disguise.DisguiseAPI;
import me.libraryaddict.disguise.disguisetypes.DisguiseType;
import me.libraryaddict.disguise.disguisetypes.MobDisguise;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.block.Skull;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.ItemDespawnEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the plugin and its own event listener; onEnable registers it for events.
 */
public class Main extends JavaPlugin implements Listener {

	/**
	 * Data store read through getConfig and saveConfig; every handler keys on "players.<uuid>"
	 * (present only while a player is a mob) and "soul.<uuid>" (paid, location.type, location.gps,
	 * location.entity).
	 */
	public DataManager data;

	@Override
	public void onEnable() {
		this.getServer().getPluginManager().registerEvents(this, this);
		this.getCommand("who").setExecutor(new payPrice());
		this.data = new DataManager(this);
		this.saveDefaultConfig();

		// Only logs a warning; the plugin keeps running, but its respawn path depends on dead
		// players being put into spectator.
		if (!Bukkit.isHardcore()) {
			this.getLogger().warning("Hardcore not eneabled: Go into 'server.properties' and change 'hardcore' to 'true' ");
		}


		// Copies default keys such as "animals" and "diamond" into an existing config and saves
		// it, without overwriting values already set.
		this.getConfig().options().copyDefaults(true);
		saveConfig();
	}

	@Override
	public void onDisable() {

	}


	/**
	 * Maps a stored name to a disguise by substring checks in a fixed order, so the first listed
	 * name contained in the input wins. The input must be non-null, since contains is called on
	 * it.
	 */
	public MobDisguise mobType(String animal){

		if (animal.contains("AXOLOTL")){
			MobDisguise mob = new MobDisguise(DisguiseType.AXOLOTL);
			return mob;
		}
		if (animal.contains("BAT")){
			MobDisguise mob = new MobDisguise(DisguiseType.BAT);
			return mob;
		}
		if (animal.contains("BEE")){
			MobDisguise mob = new MobDisguise(DisguiseType.BEE);
			return mob;
		}
		if (animal.contains("CAT")){
			MobDisguise mob = new MobDisguise(DisguiseType.CAT);
			return mob;
		}
		if (animal.contains("CAVE_SPIDER")){
			MobDisguise mob = new MobDisguise(DisguiseType.CAVE_SPIDER);
			return mob;
		}
		if (animal.contains("CHICKEN")){
			MobDisguise mob = new MobDisguise(DisguiseType.CHICKEN);
			return mob;
		}
		if (animal.contains("COD")){
			MobDisguise mob = new MobDisguise(DisguiseType.COD);
			return mob;
		}
		if (animal.contains("COW")){
			MobDisguise mob = new MobDisguise(DisguiseType.COW);
			return mob;
		}
		if (animal.contains("DOLPHIN")){
			MobDisguise mob = new MobDisguise(DisguiseType.DOLPHIN);
			return mob;
		}
		if (animal.contains("DONKEY")){
			MobDisguise mob = new MobDisguise(DisguiseType.DONKEY);
			return mob;
		}
		if (animal.contains("ENDERMITE")){
			MobDisguise mob = new MobDisguise(DisguiseType.ENDERMITE);
			return mob;
		}
		if (animal.contains("FOX")){
			MobDisguise mob = new MobDisguise(DisguiseType.FOX);
			return mob;
		}
		if (animal.contains("GIANT")){
			MobDisguise mob = new MobDisguise(DisguiseType.GIANT);
			return mob;
		}
		if (animal.contains("GLOW_SQUID")){
			MobDisguise mob = new MobDisguise(DisguiseType.GLOW_SQUID);
			return mob;
		}
		if (animal.contains("GOAT")){
			MobDisguise mob = new MobDisguise(DisguiseType.GOAT);
			return mob;
		}
		if (animal.contains("GUARDIAN")){
			MobDisguise mob = new MobDisguise(DisguiseType.GUARDIAN);
			return mob;
		}
		if (animal.contains("HOGLIN")){
			MobDisguise mob = new MobDisguise(DisguiseType.HOGLIN);
			return mob;
		}
		if (animal.contains("OCELOT")){
			MobDisguise mob = new MobDisguise(DisguiseType.OCELOT);
			return mob;
		}
		if (animal.contains("PANDA")){
			MobDisguise mob = new MobDisguise(DisguiseType.PANDA);
			return mob;
		}
		if (animal.contains("PARROT")){
			MobDisguise mob = new MobDisguise(DisguiseType.PARROT);
			return mob;
		}
		if (animal.contains("PHANTOM")){
			MobDisguise mob = new MobDisguise(DisguiseType.PHANTOM);
			return mob;
		}
		if (animal.contains("PIG")){
			MobDisguise mob = new MobDisguise(DisguiseType.PIG);
			return mob;
		}
		if (animal.contains("POLAR_BEAR")){
			MobDisguise mob = new MobDisguise(DisguiseType.POLAR_BEAR);
			return mob;
		}
		if (animal.contains("PUFFERFISH")){
			MobDisguise mob = new MobDisguise(DisguiseType.PUFFERFISH);
			return mob;
		}
		if (animal.contains("RABBIT")){
			MobDisguise mob = new MobDisguise(DisguiseType.RABBIT);
			return mob;
		}
		if (animal.contains("SALMON")){
			MobDisguise mob = new MobDisguise(DisguiseType.SALMON);
			return mob;
		}
		if (animal.contains("SHEEP")){
			MobDisguise mob = new MobDisguise(DisguiseType.SHEEP);
			return mob;
		}
		if (animal.contains("SHULKER")){
			MobDisguise mob = new MobDisguise(DisguiseType.SHULKER);
			return mob;
		}
		if (animal.contains("SILVERFISH")){
			MobDisguise mob = new MobDisguise(DisguiseType.SILVERFISH);
			return mob;
		}
		// Checked after CAVE_SPIDER, so "CAVE_SPIDER" yields a cave spider rather than a spider.
		if (animal.contains("SPIDER")){
			MobDisguise mob = new MobDisguise(DisguiseType.SPIDER);
			return mob;
		}
		// Checked after GLOW_SQUID for the same reason: "GLOW_SQUID" must not fall through to
		// SQUID.
		if (animal.contains("SQUID")){
			MobDisguise mob = new MobDisguise(DisguiseType.SQUID);
			return mob;
		}
		if (animal.contains("TROPICAL_FISH")){
			MobDisguise mob = new MobDisguise(DisguiseType.TROPICAL_FISH);
			return mob;
		}
		if (animal.contains("TURTLE")){
			MobDisguise mob = new MobDisguise(DisguiseType.TURTLE);
			return mob;
		}
		if (animal.contains("VEX")){
			MobDisguise mob = new MobDisguise(DisguiseType.VEX);
			return mob;
		}
		if (animal.contains("WOLF")){
			MobDisguise mob = new MobDisguise(DisguiseType.WOLF);
			return mob;
		}

		// Any name that matches no entry, including an empty string, becomes a pig.
		MobDisguise mob = new MobDisguise(DisguiseType.PIG);
		return mob;

	}
	/**
	 * Keeps the disguise through death, so the player stays a mob until onPay undisguises them. It
	 * shows the disguise to every viewer and toggles on the player's own view of it.
	 */
	public void mobSet(Player player, String animal){

		MobDisguise mob = mobType(animal);

		mob.setKeepDisguiseOnPlayerDeath(true);
		DisguiseAPI.disguiseToAll(player, mob);

		DisguiseAPI.setViewDisguiseToggled(player, true);


	}


	/**
	 * The name and the unbreakable flag are set only when a name is given. onDeath and onPay
	 * rebuild the claws and compass through this same method, so stacks built with equal arguments
	 * match the ones handed out and can be removed.
	 */
	public ItemStack giveItem(Player player, Material type, int num, String name) {
		ItemStack item = new ItemStack(type, num);

		if (name != null) {
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(name);
			meta.setUnbreakable(true);
			item.setItemMeta(meta);
		}
		return item;
	}

	/**
	 * Reapplies the stored disguise for players still marked as mobs.
	 */
	@EventHandler
	public void onlogIn(PlayerLoginEvent event) {
		Player player = event.getPlayer();
		if (data.getConfig().contains("players." + player.getUniqueId().toString())){
			String animal = this.data.getConfig().getString("players." + player.getUniqueId().toString() + ".animal");
			mobSet(player, animal);
		}

	}

	@EventHandler
	public void onSpectate(PlayerGameModeChangeEvent event) {
		Player player = event.getPlayer();
		GameMode gameMode = event.getNewGameMode();
		// Each switch to spectator rolls a new mob, so a marked player who dies again gets a fresh
		// animal that overwrites the stored one.
		if (gameMode == GameMode.SPECTATOR) {

			@SuppressWarnings("unchecked")
			ArrayList<String> mobArray = (ArrayList<String>) this.getConfig().getList("animals");
			int arraySize = mobArray.size();

			// get a random mob type
			Random rand = new Random();
			// Equivalent to rand.nextInt(arraySize): with 5 entries, max is 4 and the result is 0
			// to 4. An empty list gives nextInt(0), which throws IllegalArgumentException.
			int max = (arraySize - 1);
			int min = 0;
			int randomNum = rand.nextInt((max - min) + 1) + min;

			// sets new mob
			String mobString = mobArray.get(randomNum);
			mobSet(player, mobString);
			// A second disguise is built only to read its resolved type. The stored and displayed
			// name is the matched type, not the raw list entry, so "ELDER_GUARDIAN" would be
			// stored as GUARDIAN.
			MobDisguise mob = mobType(mobString);

			// capitalize the mob name for the item names
			mobString = mob.getType().toString();
			// Capitalises only the first letter, so "CAVE_SPIDER" becomes "Cave_spider".
			mobString = mobString.substring(0, 1).toUpperCase() + mobString.substring(1).toLowerCase();


			// The game mode event fires before the new mode is applied, so setting survival
			// directly inside the handler would be replaced by spectator; waiting one tick lets it
			// stick.
			Bukkit.getScheduler().runTaskLater(this, () -> {
				player.setGameMode(GameMode.SURVIVAL);
			}, 1L);


			// Checked before the entry is written a few lines below, so the broadcast goes out
			// only on the transition from human to mob.
			if (!data.getConfig().contains("players." + player.getUniqueId().toString())) {
					Bukkit.getOnlinePlayers().forEach(onlinePlayer -> {
						onlinePlayer.sendTitle(player.getDisplayName(),
								"has died and become a " + mob.getType(), 1,80, 1);
					});
			}
			player.getWorld().strikeLightningEffect(player.getLocation());

			// Uses the location that onDeath, onDropSpawn or onHeadPlace stored for this player's
			// soul.
			Location headLoc = (Location) data.getConfig().get("soul." + player.getUniqueId().toString() + ".location.gps");

			player.setCompassTarget(headLoc);
			this.data.getConfig().set("players." + player.getUniqueId().toString() + ".animal", mob.getType().toString());
			this.data.saveConfig();

			ItemStack pick = giveItem(player, Material.IRON_PICKAXE, 1, mobString + " claws");

			ItemStack compass = giveItem(player, Material.COMPASS, 1, "Soul locator");

			player.getInventory().addItem(pick);
			player.getInventory().addItem(compass);


		}
	}
	

	/**
	 * For mob players, cancels pickups of anything except carrots, diamonds, diamond blocks and
	 * ores, and player heads.
	 */
	@EventHandler
	public void onDeadPickup(EntityPickupItemEvent event) {
		if (!(event.getEntity() instanceof Player)) {
			return;
		}
		Player player = (Player) event.getEntity();
		if (data.getConfig().contains("players." + player.getUniqueId().toString())){
			Material item = event.getItem().getItemStack().getType();
			Material mobFood = Material.CARROT;


			if (!(item == mobFood
					|| item == Material.DIAMOND
					|| item == Material.DIAMOND_BLOCK
					|| item == Material.DIAMOND_ORE
					|| item == Material.DEEPSLATE_DIAMOND_ORE
					|| item == Material.PLAYER_HEAD))
			{
				event.setCancelled(true);
			}
		}
	}

	/**
	 * Relabels any owned head picked up by any player with the owner's current paid count.
	 */
	@EventHandler
	public void onHeadPickup(EntityPickupItemEvent event) {
		if (!(event.getEntity() instanceof Player)) {
			return;
		}
		Player player = (Player) event.getEntity();
		Material itemType = event.getItem().getItemStack().getType();

		if (itemType == Material.PLAYER_HEAD) {
			ItemStack itemStack = event.getItem().getItemStack();
			SkullMeta meta = (SkullMeta) itemStack.getItemMeta();
			if (meta.getOwningPlayer() != null) {
				String skullUID = meta.getOwningPlayer().getUniqueId().toString();
				String skullName = meta.getOwningPlayer().getName();
				// Requires "soul.<uuid>.paid" to exist for the head's owner; it is written as 0
				// when the head is first dropped.
				int paid = (int) data.getConfig().get("soul." + skullUID + ".paid");

				meta.setDisplayName(skullName + "'s soul" + " [x " + paid + "]");
				meta.setUnbreakable(true);
				itemStack.setItemMeta(meta);
			}

		}



	}

	/**
	 * Human deaths create the soul; deaths of players already marked as mobs only strip the
	 * plugin's tools from the drops.
	 */
	@EventHandler
	public void onDeath(EntityDeathEvent event) {
		if (event.getEntity() instanceof Player) {
			Player entity = (Player) event.getEntity();
			if (!data.getConfig().contains("players." + entity.getUniqueId().toString())) {
				Material type = Material.PLAYER_HEAD;
				ItemStack item = new ItemStack(type, 1);
				final SkullMeta meta = (SkullMeta) item.getItemMeta();
				meta.setOwningPlayer(entity);
				meta.setDisplayName(entity.getName() + "'s soul" + " [x 0]");
				meta.setUnbreakable(true);
				item.setItemMeta(meta);

				entity.getWorld().dropItemNaturally(entity.getLocation(), item);

				// Records the death spot as the soul location and resets the paid count to 0 for
				// this new soul.
				this.data.getConfig().set("soul." + entity.getUniqueId().toString() + ".location" + ".type", "GPS");
				this.data.getConfig().set("soul." + entity.getUniqueId().toString() + ".location" + ".gps", entity.getLocation());
				this.data.getConfig().set("soul." + entity.getUniqueId().toString() + ".paid", 0);
				this.data.saveConfig();
			}else {
				// The claws name depends on the stored animal, so it is read to rebuild exactly
				// the stack handed out in onSpectate.
				String animal = (String) data.getConfig().get("players." + entity.getUniqueId().toString() + ".animal");
				MobDisguise mob = mobType(animal);

				// capitalize the mob name for the item names
				String mobString = mob.getType().toString();
				mobString = mobString.substring(0, 1).toUpperCase() + mobString.substring(1).toLowerCase();

				getLogger().info(mobString + " claws");

				ItemStack pick = giveItem(entity, Material.IRON_PICKAXE, 1, mobString + " claws");

				ItemStack compass = giveItem(entity, Material.COMPASS, 1, "Soul locator");

				// List.remove drops the first equal stack, so the claws and compass vanish instead
				// of dropping; onSpectate hands out new ones.
				event.getDrops().remove(pick);
				event.getDrops().remove(compass);

			}
		}
	}




	/**
	 * Runs for every dropped player head, from deaths or from players dropping one, keeping the
	 * stored soul location and the owner's compass on the item.
	 */
	@EventHandler
	public void onDropSpawn(ItemSpawnEvent event) {
		// get items that dropped
		ItemStack itemStack = event.getEntity().getItemStack();
		Material itemType = itemStack.getType();
		if (itemType == Material.PLAYER_HEAD) {
			Entity itemEnt = event.getEntity();
			SkullMeta meta = (SkullMeta) itemStack.getItemMeta();
			String skullUID = meta.getOwningPlayer().getUniqueId().toString();
			String skullName = meta.getOwningPlayer().getName();


			itemEnt.setGlowing(true);
			// Heads whose owner has no soul entry are labelled with a count of 0.
			if (this.data.getConfig().get("soul." + skullUID) != null) {
				int paid = (int) data.getConfig().get("soul." + skullUID + ".paid");
				itemEnt.setCustomName(skullName + "'s soul" + " [x " + paid + "]");
			} else {
				itemEnt.setCustomName(skullName + "'s soul" + " [x 0]");
			}
			itemEnt.setCustomNameVisible(true);

			// location
			Location headLoc = itemEnt.getLocation();

			// point the skull owner's compass at the head
			Player player = Bukkit.getPlayer(UUID.fromString(skullUID));
			if (player != null) player.setCompassTarget(headLoc);


			this.data.getConfig().set("soul." + skullUID + ".location" + ".type", "GPS");
			this.data.getConfig().set("soul." + skullUID + ".location" + ".gps", headLoc);
			this.data.saveConfig();
			
			
			// remove armor stand if exists
			String oldEntString = (String) data.getConfig().get("soul." + skullUID + ".location.entity");
				// The stand is removed but its id stays stored; later lookups return null and are
				// skipped until onHeadPlace writes a new id.
				if (oldEntString != null) {
					Entity oldEnt = getEntityByUniqueId(oldEntString);
						if (oldEnt != null) {
							oldEnt.remove();
						}
				}

			// Spawns 500 soul particles at the item so the drop is easy to spot.
			itemEnt.getWorld().spawnParticle(Particle.SOUL, itemEnt.getLocation(), 500);


		}
	}

	/**
	 * Keeps soul heads alive on the ground: damage to a dropped item whose name contains "Player
	 * Head" or "'s soul" is cancelled. Those names come from the item's custom name or its default
	 * name.
	 */
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event) {
		if (event.getEntity().getType() == EntityType.DROPPED_ITEM) {
			Entity item = event.getEntity();
			getLogger().info(item.getName());
			if (item.getName().contains("Player Head") || item.getName().contains("'s soul")) {
				event.setCancelled(true);
				// Shifts the item one block along x and two up, for example from (10, 64, 10) to
				// (11, 66, 10). Fire is cleared as well.
				Location newloc = item.getLocation().add(1, 2, 0);
				item.setFireTicks(0);
				item.teleport(newloc);
				getLogger().info("HEAD!!");

			}
		}
	}





	@SuppressWarnings("deprecation")
	@EventHandler
	public void onHeadPlace(BlockPlaceEvent event) {
		Material itemType = event.getBlock().getType();
		if (itemType == Material.PLAYER_HEAD || itemType == Material.PLAYER_WALL_HEAD) {



			// location
			Location headLoc = event.getBlock().getLocation();

			// get head sate and cast it to skull
			BlockState blockState = event.getBlock().getState();
			Skull skull = (Skull) blockState;
			String skullUID = skull.getOwningPlayer().getUniqueId().toString();
			String skullName = skull.getOwningPlayer().getName();

			// sove info to config
			this.data.getConfig().set("soul." + skullUID + ".location" + ".type", "GPS");
			// Cloned because headLoc is moved to the stand position below before saveConfig runs;
			// the stored gps stays on the block.
			this.data.getConfig().set("soul." + skullUID + ".location" + ".gps", headLoc.clone());
			
			
			// point the skull owner's compass at the head
			Player player = Bukkit.getPlayer(UUID.fromString(skullUID));
			if (player != null) player.setCompassTarget(headLoc);
			
			// remove armor stand if exists
			String oldEntString = (String) data.getConfig().get("soul." + skullUID + ".location.entity");

				if (oldEntString != null) {
					Entity oldEnt = getEntityByUniqueId(oldEntString);
						if (oldEnt != null) {
							oldEnt.remove();
						}
				}




			
			// armor stand
			headLoc.setY(headLoc.getBlockY() -1.5);
			// The stand is centred on the block and lowered by 1.5, so its name tag sits at the
			// head. For example, block (100, 70, -5) puts the stand at (100.5, 68.5, -4.5).
			headLoc.setX(headLoc.getBlockX()+.5);
			headLoc.setZ(headLoc.getBlockZ()+.5);

			Entity entity = headLoc.getWorld().spawnEntity(headLoc, EntityType.ARMOR_STAND);
			ArmorStand armorStand = (ArmorStand) entity;
			armorStand.setVisible(false);
			armorStand.setGravity(false);
			armorStand.setCustomNameVisible(true);
			String diamondCost = this.getConfig().getString("diamond");
			int paid = (int) data.getConfig().get("soul." + skullUID + ".paid");
			armorStand.setCustomName(skullName + "'s Soul [" + paid + "/" + diamondCost + "]");

			// The stand's id is the only link onPayHead, onPay and later placements use to find
			// and update or remove it.
			this.data.getConfig().set("soul." + skullUID + ".location" + ".entity", entity.getUniqueId().toString());
			this.data.saveConfig();
			
		}
	}
	
	
	/**
	 * Clicking a placed head while holding a diamond pays one diamond toward that head owner's
	 * soul.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPayHead(PlayerInteractEvent event) {
		

		ItemStack itemStack = event.getItem();
		if (itemStack != null) {
			Player player = event.getPlayer();
			Material handItem = itemStack.getType();

			if (handItem == Material.DIAMOND && event.getClickedBlock() != null) {

				Material blockItem = event.getClickedBlock().getType();
				// only placed player heads accept payment
				if (blockItem == Material.PLAYER_HEAD || blockItem == Material.PLAYER_WALL_HEAD) {

					BlockState blockState = event.getClickedBlock().getState();
					Skull skull = (Skull) blockState;
					String skullUID = skull.getOwningPlayer().getUniqueId().toString();
					String skullName = skull.getOwningPlayer().getName();

					int paid = (int) data.getConfig().get("soul." + skullUID + ".paid");
					// With a cost of 5 and 4 already paid, newPaid is 5. If the owner is offline,
					// the method returns before taking the diamond, which guarantees onPay below
					// gets an online player.
					int newPaid = paid + 1;
					// the soul is released only to its owner online
					if (newPaid >= this.getConfig().getInt("diamond") && Bukkit.getPlayer(UUID.fromString(skullUID)) == null) return;

					// remove item
					player.getInventory().removeItem(new ItemStack(Material.DIAMOND, 1));

					// save paid count
					this.data.getConfig().set("soul." + skullUID + ".paid", newPaid);
					// The count is saved even if no stand is found below, in which case the label
					// is not updated and release does not happen on this click.
					this.data.saveConfig();

					// get armor stand
					String oldEntString = (String) data.getConfig().get("soul." + skullUID + ".location.entity");

					// update armor stand label if exists
					if (oldEntString != null) {
						Entity oldEnt = getEntityByUniqueId(oldEntString);
						if (oldEnt != null) {

							int diamondCost = this.getConfig().getInt("diamond");
							oldEnt.setCustomName(skullName + "'s Soul [" + newPaid + "/" + diamondCost + "]");

							// Reaching or passing the configured cost releases the owner, then
							// removes the head block.
							if (newPaid >= diamondCost) {
								Player skullPlayer = Bukkit.getPlayer(UUID.fromString(skullUID));
								onPay(skullPlayer);
								event.getClickedBlock().setType(Material.AIR);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Player heads never despawn on their own, so an unplaced soul stays in the world.
	 */
	@EventHandler
	public void onHeadDespawn(ItemDespawnEvent event) {
		ItemStack itemStack = event.getEntity().getItemStack();
		Material itemType = itemStack.getType();
		if (itemType == Material.PLAYER_HEAD) {
			event.setCancelled(true);

		}
	}
	
	/**
	 * For mob players, cancels clicks on any item outside the same allowed set as pickups and
	 * shows a message.
	 */
	@EventHandler
	public void onInventoryClickEvent(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		
		
		if (data.getConfig().contains("players." + player.getUniqueId().toString())){
			if (event.getCurrentItem() != null) {
				Material item = event.getCurrentItem().getType();
				Material mobFood = Material.CARROT;
				String mobName = "Pig";
				// AIR is allowed, so clicks on empty slots still go through.
				if (!(item == mobFood
						|| item == Material.DIAMOND
						|| item == Material.AIR
						|| item == Material.DIAMOND_BLOCK
						|| item == Material.DIAMOND_ORE
						|| item == Material.DEEPSLATE_DIAMOND_ORE
						|| item == Material.PLAYER_HEAD))
				{
	
					event.setCancelled(true);
					player.sendMessage(mobName + "'s cannot do that!");
					player.sendTitle(mobName + "'s", "cannot do that!", 1,80, 1);
				}
			}
		}
	}

	/**
	 * Releases a player from mob form. It is reached from a fully paid head or from the pay
	 * command, and the player must be online.
	 */
	public void onPay(Player player) {

		Bukkit.getOnlinePlayers().forEach(onlinePlayer -> {
			onlinePlayer.sendTitle(player.getDisplayName(),
					"has paid to become human", 1,80, 1);
		});

		player.getWorld().strikeLightningEffect(player.getLocation());

		// get old location of armor stand
		String oldEntString = (String) data.getConfig().get("soul." + player.getUniqueId().toString() + ".location.entity");

		// get mob old mob type
		String animal = (String) data.getConfig().get("players." + player.getUniqueId().toString() + ".animal");

		// removes armor stand if exists
		if (oldEntString != null) {
			// The stand id and animal are read before the config entries are deleted below;
			// afterwards neither could be looked up.
			Entity oldEnt = getEntityByUniqueId(oldEntString);
			if (oldEnt != null) {

				// strike lightening too when released from soul
				Location headLoc = oldEnt.getLocation();
				player.getWorld().strikeLightningEffect(headLoc);

				Location newLoc = oldEnt.getLocation();
				// Keeps the stand's x and z and sets y two above its block y: a stand at y 68.5
				// puts the player at y 70, the head's own block level.
				newLoc.setY(headLoc.getBlockY() +2);
				player.teleport(newLoc);


				oldEnt.remove();
			}
		}

		// remove them from the data base
		this.data.getConfig().set("players." + player.getUniqueId().toString(), null);
		// Deleting "soul.<uuid>" also clears the paid count, so a later death starts a new soul at
		// 0.
		this.data.getConfig().set("soul." + player.getUniqueId().toString(), null);
		this.data.saveConfig();

		DisguiseAPI.undisguiseToAll(player);


		// Rebuilt from the animal read earlier so the claws stack equals the one given in
		// onSpectate and removeItem can find it.
		MobDisguise mob = mobType(animal);

		// capitalize the mob name for the item names
		String mobString = mob.getType().toString();
		mobString = mobString.substring(0, 1).toUpperCase() + mobString.substring(1).toLowerCase();

		ItemStack pick = giveItem(player, Material.IRON_PICKAXE, 1, mobString + " claws");

		ItemStack compass = giveItem(player, Material.COMPASS, 1, "Soul locator");

		player.getInventory().removeItem(pick);
		player.getInventory().removeItem(compass);

		// set compass to spawn location
		player.setCompassTarget(player.getWorld().getSpawnLocation());

	}

	/**
	 * Scans every entity in every world and returns the first with the given id, or null. Only
	 * loaded entities are searched, so a stand in an unloaded chunk is not found. A malformed id
	 * string makes UUID.fromString throw IllegalArgumentException.
	 */
	public Entity getEntityByUniqueId(String uniqueIdString) {
		UUID uniqueId = UUID.fromString(uniqueIdString);
		for (World world : Bukkit.getWorlds()) {
			for (Entity entity : world.getEntities()) {
				if (entity.getUniqueId().equals(uniqueId)) {
					return entity;
				}
			}
		}
		return null; // null if none is found
	}

	/**
	 * Handles the "pay" label by taking the full diamond cost at once and releasing the sender.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (label.equalsIgnoreCase("pay")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("Console wont pay... but one day I shall bring you to justice");
				return true;
			}
			Player player = (Player) sender;

			if (player.hasPermission("pay.use")) {
				if (data.getConfig().contains("players." + player.getUniqueId().toString())) {
					// The cost is parsed from the config string, so a non-integer "diamond" value
					// throws NumberFormatException.
					int diamondCost = Integer.parseInt(this.getConfig().getString("diamond"));
					// Counts diamonds across all stacks: with a cost of 10, stacks of 6 and 4
					// pass, and removeItem takes from both.
					if (player.getInventory().contains(Material.DIAMOND, diamondCost)) {

						// remove diamons from inventory
						player.getInventory().removeItem(new ItemStack(Material.DIAMOND, diamondCost));

						onPay(player);

					} else {
						player.sendTitle("Can't pay", "Need total of " + diamondCost + " Diomonds",1, 80, 1);
					}
				} else {
					player.sendTitle("Can't pay", "You are not an animal",1, 80, 1);
				}
				return true;
			} else {
				sender.sendMessage("You need to put Diamonds in your soul");
			}

		}
		// Also reached when the sender lacks "pay.use", after the message is sent, so that case
		// reports the command as unhandled.
		return false;
	}
}
