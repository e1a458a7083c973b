package unnamed;

import android.util.Log;

/**
 * Names and log tags derived from classes.
 */
public final class ClassNames {

	public static String getClassName(Class clazz) {
		return clazz.getSimpleName();
	}

	/**
	 * Log tags are limited to 23 characters, so longer simple names are cut.
	 */
	public static String getTag(Class clazz) {
		String name = getClassName(clazz);
		// A 30-character name such as "VeryLongActivityNameHere" keeps its first 23 characters.
		return name.length() > 23 ? name.substring(0, 23) : name;
	}

	public static void logError(String tag, Throwable e) {
		// valueOf, so a null message logs as "null".
		Log.e(tag, String.valueOf(e.getMessage()), e);
	}
}
