package com.dorlavia.android.util.opengl;

import android.graphics.Rect;

/**
 * What the screen shows; a change of version makes the renderer build its scene again.
 */
public class ScreenState {

	/**
	 * The area the scene is centred on, in pixels.
	 */
	public static class Focus {
		public final Rect bounds = new Rect();
	}

	/**
	 * One viewport for the state's lifetime, changed in place.
	 */
	public final Viewport viewport = new Viewport();
	/**
	 * Null when the scene has no focus.
	 */
	public Focus focus;
	/**
	 * The scene's settings, handed to Scene.init.
	 */
	public Object config;
	public int backgroundColor;
	/**
	 * Any change of value, not only an increase, makes the scene be rebuilt.
	 */
	public int version;
}
