package com.dorlavia.android.util.opengl;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.widget.FrameLayout;

import com.dorlavia.android.util.opengl.engine.Engine;

import unnamed.BackgroundResetTask;

/**
 * Translucent GL surface drawing an engine, laid over the camera preview.
 */
public class EngineView extends GLSurfaceView {

	private final Activity activity;
	private final Engine engine;
	private final SharedPreferences preferences;
	private final BackgroundResetTask readyTask;

	public EngineView(Activity activity, Engine engine, SharedPreferences preferences, BackgroundResetTask readyTask) {
		super(activity);
		this.activity = activity;
		this.engine = engine;
		this.preferences = preferences;
		this.readyTask = readyTask;
	}

	/**
	 * GLES 2 on a surface with alpha; the task runs once the renderer has loaded.
	 */
	public void init() {
		// Must come before setRenderer, as GLSurfaceView requires.
		setEGLContextClientVersion(2);
		// 8 bits for each of RGBA, a 16-bit depth buffer and no stencil. The alpha channel lets
		// the preview behind show through.
		setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);

		// Fixed-height mode with no layers.
		GLRenderer renderer = new GLRenderer(activity, GLRenderer.ScreenMode.FIXED_HEIGHT, new Layer[0]);
		renderer.setup(engine, preferences);
		renderer.setCallback(new GLRenderer.Callback() {
			@Override
			public void onReady() {
				readyTask.run();
			}
		});
		// The renderer's own thread starts here, so all configuration must come before.
		setRenderer(renderer);
	}

	/**
	 * Puts this surface above the frame's other surfaces, the camera preview among them.
	 */
	public void attach(FrameLayout frame) {
		// Media overlay keeps this surface above the preview's surface but below the window's
		// views.
		setZOrderMediaOverlay(true);
		frame.bringChildToFront(this);
	}
}
