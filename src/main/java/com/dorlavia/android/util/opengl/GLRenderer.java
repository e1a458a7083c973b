/*
 * Drives an OpenGL ES 2.0 scene of layers through a staged startup, then draws it frame by frame.
 * onSurfaceCreated blocks drawing, and onSurfaceChanged accepts only sizes that match the
 * display's orientation. onDrawFrame advances one startup stage per frame: layout, resource
 * loading, scene setup, a minimum delay, then the ready callback. After startup, each frame runs
 * under engine.lock: it updates the engine, rebuilds the projection, reinitialises the scene when
 * the screen state version changes, and draws every layer.
 */
package com.dorlavia.android.util.opengl;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.ClassNames;

import com.dorlavia.android.util.graphics.AspectRatio;
import com.dorlavia.android.util.opengl.engine.Engine;

public class GLRenderer implements GLSurfaceView.Renderer
{
	public static enum ScreenMode
	{
		FIXED, FIXED_WIDTH, FIXED_HEIGHT
	}
	
	protected final String logTag = ClassNames.getTag( getClass() );

	public interface Callback
	{
		void onReady();
	}

	protected Engine engine;
	protected SharedPreferences preferences;
	protected final Context context;
	protected final Layer[] layers;
	protected Scene scene;
	protected Drawer drawer;
	private float orthoSize = 2.0F;
	private int surfaceWidth;
	private int surfaceHeight;
	private final ScreenMode screenMode;
	/**
	 * A value of -1 blocks drawing until a usable surface size arrives, 0 to 4 are the startup
	 * steps, and 5 or more means steady drawing.
	 */
	private int stage = 0;
	private ScreenState lastScreenState;
	private Callback callback;
	private ResourceLoader resourceLoader;
	private final Display display;
	private long startTimeMillis;
	/**
	 * Minimum time spent in stage 3, measured from startTimeMillis; it starts at 0, and resetDelay
	 * sets it to 1000 ms.
	 */
	private long delayMillis;
	private Overlay overlay;
	/**
	 * Standard alpha blending, result = src × srcAlpha + dst × (1 − srcAlpha). Enabling it also
	 * refreshes the scene, so the scene from initScene must already exist.
	 */
	protected final BlendState alphaBlend = new BlendState()
	{
		@Override
		public final void enable()
		{
			refreshScene();

			GLES20.glEnable(GL10.GL_BLEND);

			// Set the blend operations to combine src w/ (1-src) alpha
			GLES20.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}

		@Override
		public final void disable()
		{
			GLES20.glDisable(GL10.GL_BLEND);
		}
	};
	/**
	 * For colours already multiplied by alpha: result = src + dst × (1 − srcAlpha).
	 */
	protected final BlendState premultipliedBlend = new BlendState()
	{
		@Override
		public final void enable()
		{
			refreshScene();

			GLES20.glEnable(GL10.GL_BLEND);
			GLES20.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}

		@Override
		public final void disable()
		{
			GLES20.glDisable(GL10.GL_BLEND);
		}
	};
	protected final MatrixStack matrixStack;
	protected float[] mvpMatrix = new float[16];
	private final float[] viewMatrix = new float[16];
	private final float[] frustumMatrix = new float[16];

	public GLRenderer(Context context, ScreenMode screenMode, Layer[] layers)
	{
		this.context = context;
		this.layers = layers;
		this.screenMode = screenMode;

		this.matrixStack = new MatrixStack();
		this.resourceLoader = new DefaultResourceLoader(context, this.matrixStack);

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		this.display = wm.getDefaultDisplay();
	}

	private void updateProjection(Projection projection)
	{
		// Frustum with near plane 1 and far plane 9. With the eye one unit from the origin, the z
		// = 0 plane lies at the near distance, so the projection bounds are its visible extents.
		Matrix.frustumM(this.frustumMatrix, 0, projection.left, projection.right, projection.bottom, projection.top, 1.0F, 9.0F);
		Matrix.multiplyMM(this.mvpMatrix, 0, this.frustumMatrix, 0, this.viewMatrix, 0);

		this.matrixStack.load(this.mvpMatrix);
	}

	private void logDebug(String message)
	{
		if (Engine.debugLog)
		{
			Log.i(logTag, message);
		}
	}

	/**
	 * Returns alphaBlend, the state passed to drawer.begin each frame; subclasses can override
	 * this to use premultipliedBlend.
	 */
	public BlendState getBlendState()
	{
		return this.alphaBlend;
	}

	/**
	 * Must be set before startup reaches stage 4, which calls onReady unconditionally.
	 */
	public final void setCallback(Callback callback)
	{
		this.callback = callback;
	}

	/**
	 * Must run before the first frame, since every startup stage reads engine.
	 */
	final void setup(Engine engine, SharedPreferences preferences)
	{
		this.engine = engine;
		this.preferences = preferences;
	}

	protected void onLoad()
	{

	}

	/**
	 * Uses the scene built by initScene, so it is valid only from stage 2 on. In debugSlow mode
	 * only the matrix stack is cleared.
	 */
	public final void refreshScene()
	{
		this.matrixStack.clear();
		if (!Engine.debugSlow)
		{
			this.scene.update(this.engine.getScreenState().viewport.getBounds());
		}
	}

	public final void resetDelay()
	{
		this.delayMillis = 1000L;
	}

	public final Overlay getOverlay()
	{
		if (this.overlay == null)
		{
			this.overlay = new Overlay();
		}
		return this.overlay;
	}

	private void updateLayout()
	{
		float halfOrthoSizeX;
		float halfOrthoSizeY;
		// Example: orthoSize 2 gives a half extent of 1. FIXED keeps ±1 on both axes. FIXED_HEIGHT
		// scales the x extent by AspectRatio.compute(width / height), and FIXED_WIDTH scales y by
		// AspectRatio.compute(height / width).
		float halfOrthoSize = this.orthoSize / 2.0F;

		switch (this.screenMode)
		{
		case FIXED_HEIGHT:
		{
			float aspectHeight = AspectRatio.compute((float) this.surfaceWidth / this.surfaceHeight);
			halfOrthoSizeX = halfOrthoSize * aspectHeight;
			halfOrthoSizeY = halfOrthoSize;
			break;
		}
		case FIXED_WIDTH:
		{
			float aspectWidth = AspectRatio.compute((float) this.surfaceHeight / this.surfaceWidth);

			halfOrthoSizeX = halfOrthoSize;
			halfOrthoSizeY = halfOrthoSize * aspectWidth;
			break;
		}
		case FIXED:
		default:
		{
			halfOrthoSizeX = halfOrthoSize;
			halfOrthoSizeY = halfOrthoSize;
		}
		}

		Projection projection = new Projection();
		projection.set(-halfOrthoSizeX, halfOrthoSizeY, halfOrthoSizeX, -halfOrthoSizeY);

		this.engine.adjustProjection(projection, this.screenMode, this.surfaceWidth, this.surfaceHeight, this.display.getWidth(), this.display.getHeight());

		GLES20.glViewport(0, 0, this.surfaceWidth, this.surfaceHeight);
		Matrix.setLookAtM(this.viewMatrix, 0, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);

		this.matrixStack.identity();

		updateProjection(projection);

		if (this.overlay != null)
		{
			this.overlay.layout();
		}
	}

	private static void pauseForDebug()
	{
		if (Engine.debugSlow)
		{
			try
			{
				Thread.sleep(500L);
			}
			catch (InterruptedException e)
			{
				Logger.getLogger(GLRenderer.class.getName()).log(Level.SEVERE, null, e);
			}
		}
	}

	private void initScene()
	{
		// Stored at the end as lastScreenState, whose version onDrawFrame compares to detect
		// screen state changes.
		ScreenState screenState = engine.getScreenState();

		this.scene = new Scene();
		if (!Engine.debugSlow)
		{

			Viewport viewport = this.engine.getScreenState().viewport;

			this.matrixStack.clear();

			Point focusPoint;
			if (this.engine.getScreenState().focus != null)
			{
				Rect focusBounds = this.engine.getScreenState().focus.bounds;
				focusPoint = new Point(focusBounds.centerX(), focusBounds.centerY());
			}
			else
			{
				focusPoint = null;
			}

			// Scene size is the viewport width and height, each multiplied by the surface size.
			// The focus point is the centre of the focus bounds, or null when there is no focus.
			this.scene.init(this.context, this.engine.getScreenState().config, viewport, viewport.getWidth() * this.surfaceWidth, viewport.getHeight()
					* this.surfaceHeight, focusPoint);
		}

		this.drawer = new Drawer(this.matrixStack);

		for (Layer layer : this.layers)
		{
			layer.attach(this.engine, this.context);
			layer.setDrawer(this.drawer);
			layer.setScreenState(this.engine.getScreenState());
		}

		this.lastScreenState = screenState;
	}

	private void clearScreen()
	{
		GLES20.glDisable(GL10.GL_DITHER);
		GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT);
		GLES20.glEnable(GL10.GL_DITHER);
		// The clear colour is set after glClear, so the background colour read here takes effect
		// from the next clear.
		GLUtil.setClearColor(this.engine.getScreenState().backgroundColor);
	}

	private void updateResourceLoader()
	{
		if (this.resourceLoader != null)
		{
			this.resourceLoader.tick();
		}
	}

	@Override
	public final void onDrawFrame(GL10 gl)
	{
		// Stage stays -1 until onSurfaceChanged accepts a size, so nothing is drawn on a surface
		// of unknown size.
		if (this.stage < 0)
		{
			return;
		}

		if (this.stage < 5)
		{
			GLES20.glEnable(GL10.GL_BLEND);
			GLES20.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

			clearScreen();

			switch (this.stage)
			{
			case 0:
				logDebug("initializing");
				updateLayout();
				this.stage += 1;
				break;
			case 1:
			{
				logDebug("preLoading");
				pauseForDebug();

				// Marks the start of loading; stage 3 waits until more than delayMillis has passed
				// since this point.
				this.startTimeMillis = System.currentTimeMillis();
				Projection projection = this.engine.getProjection();
				if (this.resourceLoader != null)
				{
					this.resourceLoader.start(projection);
				}

				logDebug("loading");
				pauseForDebug();

				updateResourceLoader();

				onLoad();

				this.stage += 1;

				break;
			}
			case 2:
				updateResourceLoader();

				logDebug("initTexture");
				pauseForDebug();

				initScene();

				this.stage += 1;

				break;
			case 3:

				// With delayMillis at its default of 0, this passes once at least 1 ms has
				// elapsed. After resetDelay, stage 3 keeps ticking the loader for over a second.
				if (System.currentTimeMillis() - this.startTimeMillis > this.delayMillis)
				{
					this.stage += 1;
				}
				else
				{
					updateResourceLoader();
				}

				break;
			case 4:
				logDebug("postLoading");
				if (this.resourceLoader != null)
				{
					this.resourceLoader.finish();
				}

				pauseForDebug();

				logDebug("preDraw");
				pauseForDebug();

				this.callback.onReady();

				this.stage += 1;

				this.engine.markReady();
			}
		}
		else
		{
			if (overlay != null)
			{
				overlay.update();
			}

			synchronized (this.engine.lock)
			{
				engine.updateFrame();

				updateProjection(engine.getProjection());

				ScreenState screenState = engine.getScreenState();

				// A new screen state version rebuilds the scene, the drawer and the layer
				// bindings, and invalidates textures.
				if (lastScreenState.version != screenState.version)
				{
					logDebug("initTexture");
					initScene();
					engine.invalidateTextures();
				}

				clearScreen();

				drawer.begin(getBlendState());

				for (Layer layer : this.layers)
				{
					layer.draw(drawer);
				}

				drawer.end();
			}
		}
	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height)
	{
		boolean sizeChanged = (width != this.surfaceWidth) || (height != this.surfaceHeight);

		if (sizeChanged)
		{
			int displayWidth = this.display.getWidth();
			int displayHeight = this.display.getHeight();

			// Example: a 1080×1920 display with a 1920×1080 surface is neither landscape nor
			// portrait here, so the size is skipped. A square display never matches either test.
			boolean landscape = displayWidth > displayHeight && width >= height;
			boolean portrait = displayHeight > displayWidth && height >= width;

			if (landscape || portrait)
			{
				logDebug("onSurfaceChanged(" + width + "," + height + ")");

				this.surfaceWidth = width;
				this.surfaceHeight = height;

				// The first accepted size after onSurfaceCreated only arms stage 0, whose frame
				// performs the layout; later sizes are laid out at once.
				if (this.stage < 0)
				{
					this.stage = 0;
					return;
				}

				updateLayout();

				return;
			}
		}

		logDebug("onSurfaceChanged(" + width + "," + height + ") skipped");
	}

	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		logDebug("onSurfaceCreated");

		// A new surface drops all progress back to the blocked state, so the whole startup reruns
		// once a size is accepted.
		this.stage = -1;
		this.surfaceHeight = -1;
		this.surfaceWidth = -1;
	}
}
