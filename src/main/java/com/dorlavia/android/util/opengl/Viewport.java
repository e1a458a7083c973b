package com.dorlavia.android.util.opengl;

import android.graphics.RectF;

/**
 * The part of the surface the scene takes, in fractions of the surface: 0 to 1 on each axis.
 */
public class Viewport {

	/**
	 * Starts as the whole surface, 0,0 to 1,1.
	 */
	private final RectF bounds = new RectF(0f, 0f, 1f, 1f);

	public RectF getBounds() {
		// The live rectangle, not a copy: changing it moves the viewport.
		return bounds;
	}

	public float getWidth() {
		return bounds.width();
	}

	public float getHeight() {
		return bounds.height();
	}
}
