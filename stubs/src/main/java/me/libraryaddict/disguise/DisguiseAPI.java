// LibsDisguises stand-in, see README.
package me.libraryaddict.disguise;

import java.util.*;
import me.libraryaddict.disguise.disguisetypes.MobDisguise;
import org.bukkit.entity.Entity;

public class DisguiseAPI {
	private static final Map<Entity, MobDisguise> disguises = new HashMap<>();

	public static MobDisguise getDisguise(Entity entity) { return disguises.get(entity); }

	public static void disguiseToAll(Entity entity, MobDisguise disguise) {
		disguises.put(entity, disguise);
		System.out.println(entity.getName() + " is disguised as " + disguise.getType() + " for all");
	}

	public static void setViewDisguiseToggled(Entity entity, boolean seen) {
		// Only prints, storing nothing, whereas LibsDisguises changes whether the entity sees its
		// own disguise.
		System.out.println(entity.getName() + (seen ? " sees" : " does not see") + " his own disguise");
	}

	public static void undisguiseToAll(Entity entity) {
		if (disguises.remove(entity) != null) System.out.println(entity.getName() + " is no longer disguised");
	}
}
