package com.dorlavia.android.util.moreapps;

import java.io.Serializable;

/**
 * Another app as the other-apps service lists it: its label, its store page and its icon.
 */
public class App implements Serializable {

	/**
	 * Serializable so the service can send the app across the wire.
	 */
	private static final long serialVersionUID = 1L;

	private final String label;
	private final String path;
	private final byte[] icon;

	public App(String label, String path, byte[] icon) {
		this.label = label;
		this.path = path;
		// The icon array is kept as given, not copied.
		this.icon = icon;
	}

	/**
	 * PNG bytes, or null.
	 */
	public byte[] getIcon() {
		return icon;
	}

	/**
	 * The URI of the app's store page.
	 */
	public String getPath() {
		return path;
	}

	@Override
	public String toString() {
		// The label is what the analytics message in InfosAppsView shows.
		return label;
	}
}
