/*
 * Runs the hcRespawn plugin end to end: each test loads it from a temporary plugins folder into a
 * new Server, sends text actions such as "join Steve" to server.run in order, and checks
 * substrings of what is printed to System.out and values in plugin.data's config. Before every
 * test, start writes a config with a price of 2 diamonds and COW as the only animal, which is why
 * souls read [0/2] and the dead become cows.
 */
package me.galnorio.hcRespawn;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.Server;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

// the plugin loaded as the stand-in server loads it, played through the server's own actions
class MainTest {
	/**
	 * Name-based UUID of "OfflinePlayer:Steve"; data() puts it in place of "Steve" in config
	 * paths.
	 */
	static final String STEVE = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes()).toString();
	/**
	 * JUnit gives each test a fresh empty directory, used as the server's plugins folder.
	 */
	@TempDir
	File plugins;
	Server server;
	Main plugin;

	@BeforeEach
	void start() throws Throwable {
		// Written before enabling so the plugin reads these values, not its defaults, which the
		// fresh-folder test shows to be a price of 5 and WOLF among the animals.
		new File(plugins, "hcRespawn").mkdirs();
		Files.writeString(new File(plugins, "hcRespawn/config.yml").toPath(), "diamond: 2\nanimals: [COW]\n");
		enable(true);
	}

	/**
	 * Called again within a test, it acts as a restart: a new Server and plugin over the same
	 * plugins folder.
	 */
	void enable(boolean hardcore) throws ReflectiveOperationException {
		server = new Server(hardcore);
		plugin = (Main) server.load(getClass().getClassLoader(), plugins);
	}

	/**
	 * Output is restored in finally, so a failing action still leaves System.out pointing at the
	 * console.
	 */
	String seen(Executable action) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		System.setOut(new PrintStream(seen));
		try {
			action.execute();
		} finally {
			System.setOut(out);
		}
		return seen.toString();
	}

	String run(String... lines) throws Throwable {
		// All lines run in the given order, and the result holds the output of all of them.
		return seen(() -> Arrays.stream(lines).forEach(server::run));
	}

	// what is seen after Steve and Alex join and Steve dies
	String afterDeath(String... lines) throws Throwable {
		run("join Steve", "join Alex", "die Steve");
		return run(lines);
	}

	Object data(String path) {
		// Lets tests write readable paths such as "soul.Steve.paid".
		return plugin.data.getConfig().get(path.replace("Steve", STEVE));
	}

	static void assertSees(String out, String... parts) {
		for (String part : parts) assertTrue(out.contains(part), () -> part + " not in:\n" + out);
	}

	@Test
	void enableWritesTheDefaultConfigAndWarnsWithoutHardcore() throws Throwable {
		// A subfolder with no config.yml, so enabling has to write the default file.
		plugins = new File(plugins, "fresh");
		assertSees(seen(() -> enable(false)), "WARNING: Hardcore not eneabled");
		assertSees(Files.readString(new File(plugins, "hcRespawn/config.yml").toPath()), "diamond: 5", "- WOLF");
	}

	@Test
	void deathLeavesTheSoulWhereHeDied() throws Throwable {
		assertSees(run("join Steve", "move Steve 3 64 4", "die Steve", "world", "show Steve"), "SOUL particles at (3.0, 64.0, 4.0)",
				"DROPPED_ITEM 'Steve's soul [x 0]' in view glowing at (3.0, 64.0, 4.0)", "compass at (3.0, 64.0, 4.0)");
		assertEquals("GPS", data("soul.Steve.location.type"));
		assertEquals("(3.0, 64.0, 4.0)", data("soul.Steve.location.gps").toString());
		assertEquals(0, data("soul.Steve.paid"));
	}

	@Test
	void theDeadComeBackAsAnimals() throws Throwable {
		assertSees(run("join Steve", "join Alex", "die Steve", "show Steve"), "[title to Alex] Steve / has died and become a COW",
				"Steve is disguised as COW for all", "lightning at", "Steve in SURVIVAL",
				"  1 IRON_PICKAXE 'Cow claws' unbreakable\n  1 COMPASS 'Soul locator' unbreakable");
		assertEquals("COW", data("players.Steve.animal"));
	}

	@Test
	void animalsTakeOnlyDiamondsCarrotsAndHeads() throws Throwable {
		// Steve, now an animal, picks up his head and the carrot but leaves the dirt on the
		// ground; in inventory clicks only his DIRT is cancelled, with a chat and a title, while
		// his CARROT and Alex's DIRT go through.
		String out = afterDeath("give Alex DIRT", "give Alex CARROT", "throw Alex DIRT", "throw Alex CARROT", "give Steve DIRT", "give Alex DIRT",
				"pickup Steve", "click Steve DIRT", "click Steve CARROT", "click Alex DIRT", "world");
		assertSees(out, "Steve picks up 1 PLAYER_HEAD", "Steve picks up 1 CARROT", "holding 1 DIRT",
				"[chat to Steve] Pig's cannot do that!\n[title to Steve] Pig's / cannot do that!\ncancelled\ndone\ndone");
		assertFalse(out.contains("picks up 1 DIRT"));
	}

	@Test
	void fireAndDespawnSpareTheSoul() throws Throwable {
		assertSees(afterDeath("give Alex DIRT", "throw Alex DIRT", "fire", "give Alex CARROT", "throw Alex CARROT", "despawn", "world"),
				"Dirt burns", "Carrot despawns", "DROPPED_ITEM 'Steve's soul [x 0]' in view glowing at (1.0, 66.0, 0.0)");
	}

	@Test
	void aPickedUpSoulShowsWhatWasPaid() throws Throwable {
		afterDeath();
		// Set directly, so the name built when Alex picks up the head reads [x 1].
		plugin.data.getConfig().set("soul." + STEVE + ".paid", 1);
		assertSees(run("pickup Alex"), "Alex picks up 1 PLAYER_HEAD 'Steve's soul [x 1]'");
	}

	@Test
	void aPlacedSoulShowsItsPrice() throws Throwable {
		// The stand sits half a block in and 1.5 below the head: (5, 70, 5) gives (5.5, 68.5,
		// 5.5).
		assertSees(afterDeath("pickup Alex", "move Alex 5 70 5", "place Alex", "world", "show Steve"), "PLAYER_HEAD of Steve at (5.0, 70.0, 5.0)",
				"ARMOR_STAND 'Steve's Soul [0/2]' in view at (5.5, 68.5, 5.5), invisible, without gravity", "compass at (5.0, 70.0, 5.0)");
		assertEquals("(5.0, 70.0, 5.0)", data("soul.Steve.location.gps").toString());
		assertNotNull(plugin.getEntityByUniqueId((String) data("soul.Steve.location.entity")));
	}

	@Test
	void aSoulMovedWhileHeIsAwayKeepsItsPlace() throws Throwable {
		// The head is thrown while Steve is offline, and its new spot is still recorded in gps.
		afterDeath("pickup Alex", "quit Steve", "move Alex 5 70 5", "throw Alex PLAYER_HEAD");
		assertEquals("(5.0, 70.0, 5.0)", data("soul.Steve.location.gps").toString());
		assertSees(run("pickup Alex", "place Alex", "world"), "'Steve's Soul [0/2]'");
	}

	@Test
	void aDiamondPaidAtTheSoulCounts() throws Throwable {
		assertSees(afterDeath("pickup Alex", "give Alex DIAMOND 3", "place Alex", "use Alex DIAMOND", "world", "show Alex"),
				"'Steve's Soul [1/2]'", "PLAYER_HEAD of Steve", "  2 DIAMOND");
		assertEquals(1, data("soul.Steve.paid"));
	}

	@Test
	void thePriceReachedAtTheSoulMakesHimHuman() throws Throwable {
		// Steve quits between payments and rejoins, so paying while he is offline is covered too;
		// once human he stands at the stand's x and z at the head's height, and no count-1 items
		// such as claws are left.
		String out = afterDeath("pickup Alex", "move Alex 5 70 5", "give Alex DIAMOND 2", "place Alex", "use Alex DIAMOND", "quit Steve", "use Alex DIAMOND",
				"join Steve", "use Alex DIAMOND", "world", "show Steve");
		assertSees(out, "[title to Alex] Steve / has paid to become human", "lightning at (5.5, 68.5, 5.5)", "Steve is no longer disguised",
				"Steve in SURVIVAL at (5.5, 70.0, 5.5), compass at (0.0, 64.0, 0.0)\n");
		assertFalse(out.contains("ARMOR_STAND") || out.contains("PLAYER_HEAD of") || out.contains("  1 "));
		assertNull(data("players.Steve"));
		assertNull(data("soul.Steve"));
	}

	@Test
	void payCommand() throws Throwable {
		// Steve gets 1 diamond, too few for a price of 2, then 2 more: paying takes 2 of the 3 and
		// leaves 1 DIAMOND.
		String out = afterDeath("cmd Alex pay", "give Steve DIAMOND", "cmd Steve pay", "show Steve", "cmd console pay", "give Steve DIAMOND 2",
				"cmd Steve pay", "show Steve", "deny Alex pay.use", "cmd Alex pay");
		assertSees(out, "[title to Alex] Can't pay / You are not an animal", "[title to Steve] Can't pay / Need total of 2 Diomonds",
				"unbreakable\n  1 DIAMOND\n", "[console] Console wont pay", "[title to Alex] Steve / has paid to become human",
				"Steve is no longer disguised", "(0.0, 64.0, 0.0)\n  1 DIAMOND\n", "[chat to Alex] You need to put Diamonds in your soul");
		assertNull(data("players.Steve"));
	}

	@Test
	void anAnimalDiesWithoutLosingClawsOrLeavingAHead() throws Throwable {
		String out = afterDeath("die Steve", "world", "show Steve");
		assertFalse(out.contains("title"));
		// Only one DROPPED_ITEM in the output, the first soul, so the second death drops nothing.
		assertEquals(1, out.split("DROPPED_ITEM").length - 1);
		assertSees(out, "  1 IRON_PICKAXE 'Cow claws' unbreakable\n  1 COMPASS 'Soul locator' unbreakable\n");
	}

	@Test
	void aReturningAnimalIsDisguisedAgainAfterARestart() throws Throwable {
		afterDeath();
		// Steve's join after the restart must disguise him again.
		enable(true);
		assertSees(run("join Steve"), "Steve is disguised as COW for all");
	}

	@Test
	void whoCommand() throws Throwable {
		assertSees(run("join Steve", "join Alex", "cmd Steve who", "deny Alex pay.use", "cmd Alex who", "cmd console who"),
				"[title to Alex] Steve / has paid to become human", "[chat to Alex] You are not allowed to pay", "[console] Console cant pay");
	}

	@Test
	void mobTypeTakesTheFullestName() {
		// Where one name ends another, the exact name wins; ZOMBIE maps to PIG.
		for (String name : new String[] {"CAVE_SPIDER", "SPIDER", "GLOW_SQUID", "SQUID"}) assertEquals(name, new Main().mobType(name).getType().name());
		assertEquals("PIG", new Main().mobType("ZOMBIE").getType().name());
	}
}
