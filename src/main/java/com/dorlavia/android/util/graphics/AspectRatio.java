package com.dorlavia.android.util.graphics;

/**
 * Aspect ratio of the drawing surface, as the GL renderer sizes its projection with it.
 */
public final class AspectRatio {

	/**
	 * The ratio of the long side to the fixed side; it is used as is.
	 */
	public static float compute(float ratio) {
		// No adjustment is made; every screen mode gets the plain ratio.
		return ratio;
	}
}
