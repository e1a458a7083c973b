package com.dorlavia.android.util.ad;

/**
 * Told when an ad network can't serve the screen.
 */
public interface AdListener {

	/**
	 * Names the network that could not serve, so a listener watching several can tell them apart.
	 */
	void onAdUnavailable(AdFactory.Ad adNetwork);
}
