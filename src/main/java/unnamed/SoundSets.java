package unnamed;

/**
 * The sound sets an app can play, stored by key.
 */
public enum SoundSets {

	DEFAULT("default");

	public final String key;

	SoundSets(String key) {
		this.key = key;
	}

	/**
	 * An unknown key gives DEFAULT.
	 */
	public static SoundSets fromKey(String key) {
		for (SoundSets set : values()) {
			// No key is null, so a null argument gives DEFAULT rather than throwing.
			if (set.key.equals(key)) {
				return set;
			}
		}
		return DEFAULT;
	}
}
