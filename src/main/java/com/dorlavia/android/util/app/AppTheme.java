package com.dorlavia.android.util.app;

import android.app.Activity;
import android.view.Window;

/**
 * Themes and window features of the screens; both are applied before the window is created.
 */
public final class AppTheme {

	/**
	 * A theme with a title bar, so the screen's title shows.
	 */
	public static void applyTheme(Activity activity) {
		// Themes take effect only if set before the content view is created.
		activity.setTheme(android.R.style.Theme_DeviceDefault);
	}

	/**
	 * No title bar: the screen draws its own top bar.
	 */
	public static void applyWindowFeatures(Activity activity) {
		// requestWindowFeature throws once content has been added, so it must run before
		// setContentView.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
