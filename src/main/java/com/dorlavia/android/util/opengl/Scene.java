package com.dorlavia.android.util.opengl;

import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;

/**
 * The scene's size in pixels, its focus and the part of the surface it takes.
 */
public class Scene {

	private final RectF bounds = new RectF();
	private float width;
	private float height;
	private Point focus;

	public void init(Context context, Object config, Viewport viewport, float width, float height, Point focus) {
		this.width = width;
		this.height = height;
		this.focus = focus;
		// Bounds are copied from the viewport, so later viewport changes need another update.
		update(viewport.getBounds());
	}

	public void update(RectF bounds) {
		// Copied, not shared with the caller's rectangle.
		this.bounds.set(bounds);
	}
}
