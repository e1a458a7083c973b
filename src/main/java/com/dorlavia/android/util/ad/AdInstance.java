package com.dorlavia.android.util.ad;

/**
 * An ad a network made for a screen, run with the screen's lifecycle.
 */
public interface AdInstance {

	/**
	 * Log tag shared by all ad instances.
	 */
	String TAG = "AdInstance";

	void destroy();

	/**
	 * Called when the screen pauses; resume follows when it comes back.
	 */
	void pause();

	void resume();
}
