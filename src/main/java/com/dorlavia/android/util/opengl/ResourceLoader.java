package com.dorlavia.android.util.opengl;

/**
 * Loads what the layers draw, a little on each frame while the renderer loads.
 */
public interface ResourceLoader {
	void start(Projection projection);

	/**
	 * Called each frame while loading; finish follows when it is done.
	 */
	void tick();

	void finish();
}
