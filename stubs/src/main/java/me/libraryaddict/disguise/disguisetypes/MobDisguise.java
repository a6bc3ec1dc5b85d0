// LibsDisguises stand-in, see README.
package me.libraryaddict.disguise.disguisetypes;

public class MobDisguise {
	private final DisguiseType type;
	private boolean keepOnDeath;

	public MobDisguise(DisguiseType type) { this.type = type; }
	public DisguiseType getType() { return type; }
	public boolean isKeepDisguiseOnPlayerDeath() { return keepOnDeath; }
	/**
	 * Only stored here; LibsDisguises uses it to keep a disguise through death.
	 */
	public void setKeepDisguiseOnPlayerDeath(boolean keep) { keepOnDeath = keep; }
}
