package unnamed;

import app.settings.PropertyConfig;

/**
 * Stand-in for the remote configuration service, which can't be had here: it answers from the
 * app's own config (/config.properties, loaded by PApplication) and asks no server.
 */
public final class RemoteConfig {

	private static final RemoteConfig instance = new RemoteConfig();

	public static RemoteConfig getInstance() {
		return instance;
	}

	public String getString(String key) {
		return PropertyConfig.getInstance().get(key);
	}

	public static boolean isDebug() {
		return Boolean.parseBoolean(instance.getString("debug"));
	}
}
