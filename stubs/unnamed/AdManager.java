package unnamed;

import android.app.Activity;

import com.dorlavia.android.util.infosapps.InfosAppsActivity;

/**
 * Stand-in for the ad manager, which can't be had here: there is no ad network. It makes plain
 * ad controllers, and shows the other apps with the program's own other-apps screen.
 */
public final class AdManager {

	private static final AdManager instance = new AdManager();

	public static AdManager getInstance() {
		return instance;
	}

	public void prepare(Activity activity) {
	}

	public void attach(Activity activity) {
	}

	public AdController createController(Activity activity) {
		return new AdController(activity);
	}

	public void refresh() {
	}

	public void showOtherApps(Activity activity) {
		InfosAppsActivity.launchIfAvailable(activity);
	}
}
