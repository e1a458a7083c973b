package com.dorlavia.android.util.opengl;

/**
 * How drawn pixels mix with those already there.
 */
public interface BlendState {
	/**
	 * Drawer.begin calls enable and Drawer.end calls disable, in pairs.
	 */
	void enable();

	void disable();
}
