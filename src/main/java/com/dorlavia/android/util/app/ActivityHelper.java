package com.dorlavia.android.util.app;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Runs a PActivity's screen through its lifecycle: the screen and its ads are built on create,
 * paused, resumed, built again for a new configuration, and torn down on destroy.
 */
public final class ActivityHelper {

	/**
	 * The screen parts an activity builds and releases with the lifecycle.
	 */
	public interface AdSupport {
		void attachAdSupport();

		void detachAdSupport();

		void pauseAds();

		void resumeAds();
	}

	private final PActivity activity;

	public ActivityHelper(PActivity activity) {
		this.activity = activity;
	}

	public SharedPreferences getPreferences() {
		// The app-wide default preferences, not ones private to this activity.
		return PreferenceManager.getDefaultSharedPreferences(activity);
	}

	public void init() {
		// Builds the screen's ad parts when the activity is created.
		activity.attachAdSupport();
	}

	public void pause() {
		activity.pauseAds();
	}

	public void resume() {
		activity.resumeAds();
	}

	public void destroy() {
		// Releases the ad parts so nothing outlives the activity.
		activity.detachAdSupport();
	}

	public void configurationChanged() {
		// The old parts go first, so the new ones are built once for the new configuration.
		activity.detachAdSupport();
		activity.attachAdSupport();
	}
}
