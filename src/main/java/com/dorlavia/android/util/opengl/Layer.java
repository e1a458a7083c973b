package com.dorlavia.android.util.opengl;

import android.content.Context;

import com.dorlavia.android.util.opengl.engine.Engine;

/**
 * One level of what a frame draws.
 */
public interface Layer {
	void attach(Engine engine, Context context);

	void setDrawer(Drawer drawer);

	void setScreenState(ScreenState screenState);

	/**
	 * Called for each frame the renderer draws.
	 */
	void draw(Drawer drawer);
}
