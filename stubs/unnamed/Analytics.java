package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the analytics service, which can't be had here: it logs what the apps report to
 * the system log and sends nothing.
 */
public enum Analytics {

	INSTANCE;

	private static final String TAG = "Analytics";

	public void start(Activity activity) {
		Log.i(TAG, "start " + activity.getClass().getName());
	}

	public void logMessage(String message, String tag) {
		Log.i(TAG, tag + ": " + message);
	}

	public void logError(String message) {
		Log.e(TAG, String.valueOf(message));
	}

	public void trackScreen(String name) {
		Log.i(TAG, "screen " + name);
	}

	/**
	 * An install broadcast, such as the store's referrer.
	 */
	public void onReceive(Context context, Intent intent) {
		Log.i(TAG, context.getPackageName() + " received " + intent);
	}
}
