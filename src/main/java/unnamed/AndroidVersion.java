package unnamed;

import android.os.Build;

/**
 * The platform level and maker of the device the code runs on.
 */
public final class AndroidVersion {

	public static final int sdkInt = Build.VERSION.SDK_INT;

	public static boolean isManufacturer(String manufacturer) {
		// Case is ignored; a null argument throws, as the method is called on it.
		return manufacturer.equalsIgnoreCase(Build.MANUFACTURER);
	}
}
