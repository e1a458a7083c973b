package com.dorlavia.android.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The library's and the apps' texts, from the bundle com/dorlavia/android/util/labels.properties.
 */
public final class Labels {

	/**
	 * Loaded once with the class for the default locale. A missing bundle makes the class fail to
	 * load.
	 */
	private static final ResourceBundle bundle = ResourceBundle.getBundle("com.dorlavia.android.util.labels");

	/**
	 * A key the bundle lacks is shown as the key itself.
	 */
	public static String get(String key) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
