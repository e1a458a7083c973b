package com.dorlavia.android.util.opengl.engine;

import com.dorlavia.android.util.opengl.GLRenderer;
import com.dorlavia.android.util.opengl.Projection;
import com.dorlavia.android.util.opengl.ScreenState;

/**
 * What the GL renderer draws: the screen state, the projection and the engine's mode. Changes
 * from other threads take the lock the renderer holds while it draws a frame.
 */
public class Engine {

	public static boolean debugLog = false;
	/**
	 * Slows loading down and skips the scene, to watch the loading stages.
	 */
	public static boolean debugSlow = false;

	/**
	 * Public so the renderer can hold it through a whole frame.
	 */
	public final Object lock = new Object();

	private final ScreenState screenState;
	private final Projection projection = new Projection();
	private EngineState state;
	/**
	 * Volatile so a write from one thread is seen by others without taking the lock.
	 */
	private volatile boolean ready;
	protected int surfaceWidth;
	protected int surfaceHeight;

	public Engine() {
		// A fresh screen state owned by this engine alone.
		this(new ScreenState());
	}

	protected Engine(ScreenState screenState) {
		this.screenState = screenState;
	}

	public ScreenState getScreenState() {
		return screenState;
	}

	public Projection getProjection() {
		return projection;
	}

	/**
	 * Takes the renderer's box for a surface of the given size.
	 */
	public void adjustProjection(Projection box, GLRenderer.ScreenMode screenMode, int surfaceWidth, int surfaceHeight,
			int displayWidth, int displayHeight) {
		// Under the lock, so a frame never sees a box and a surface size from different calls.
		synchronized (lock) {
			// Copied field by field, so the renderer may go on reusing its box.
			projection.set(box.left, box.top, box.right, box.bottom);
			this.surfaceWidth = surfaceWidth;
			this.surfaceHeight = surfaceHeight;
		}
	}

	/**
	 * Loading has finished; frames are drawn from now on.
	 */
	public void markReady() {
		// Not under the lock; the volatile field is enough for one flag.
		ready = true;
	}

	/**
	 * Brings the screen state up to date before a frame is drawn; called under the lock.
	 */
	public void updateFrame() {
	}

	/**
	 * The scene was built again: textures made for the old one are to be made anew.
	 */
	public void invalidateTextures() {
	}

	public void setState(EngineState state) {
		// Taken under the lock so a mode change never lands halfway through a frame.
		synchronized (lock) {
			this.state = state;
		}
	}
}
