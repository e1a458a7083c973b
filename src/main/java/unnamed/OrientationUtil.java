package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Surface;
import android.view.WindowManager;

import com.dorlavia.android.util.R;

/**
 * Screen size, orientation and drawable lookups.
 */
public final class OrientationUtil {

	public static boolean isLargeScreen(Context context) {
		// The mask keeps only the size bits; both LARGE and XLARGE count.
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Names are looked up in the package that holds the resources, which is not the application's
	 * package name for every app. Returns -1 when there is no such drawable.
	 */
	public static int getDrawableId(Context context, String name) {
		Resources resources = context.getResources();
		// The package comes from one of the library's own drawables, so the lookup works whatever
		// the app's package name.
		int id = resources.getIdentifier(name, "drawable", resources.getResourcePackageName(R.drawable.facebook));
		// getIdentifier gives 0 when nothing is found.
		return id == 0 ? -1 : id;
	}

	/**
	 * True when the device's natural orientation, rotation 0, is portrait.
	 */
	public static boolean isNativePortrait(Context context) {
		int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
		boolean portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		boolean rotated = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
		// Portrait at 0 or 180 degrees, or landscape at 90 or 270, means a portrait-native device.
		return portrait != rotated;
	}
}
