package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.dorlavia.android.util.widget.BorderLayout;

import app.ads.AdBanner;

/**
 * Stand-in for a screen's ad controller: there is no ad network here. It shows a plain banner
 * where the screen asks for one, and has no partners or full-screen ads.
 */
public final class AdController {

	private final Activity activity;

	AdController(Activity activity) {
		this.activity = activity;
	}

	/**
	 * A border layout gets the banner at its bottom.
	 */
	public void attach(View view) {
		if (view instanceof BorderLayout) {
			((BorderLayout) view).setBottom(AdBanner.createAdView(activity));
		}
	}

	public void show(ViewGroup container) {
		container.addView(AdBanner.createAdView(activity));
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}

	public void updateConfiguration(Configuration configuration) {
	}

	/**
	 * No full-screen ad ever holds the back key.
	 */
	public boolean consumeBack() {
		return false;
	}

	public void showPartners() {
	}
}
