/*
 * Live wallpaper service whose engine passes each surface, size, visibility and destroy event to a
 * renderer. The renderer is called before the base Engine for surface and visibility events, and
 * after it on destroy.
 */
package android.opengl;

import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import unnamed.ClassNames;

public class PGLWallpaperService extends WallpaperService {

	private static final String TAG = ClassNames.tagFor(PGLWallpaperService.class);

	@Override
	public Engine onCreateEngine() {
		return new GLEngine();
	}

	public final class GLEngine extends Engine {

		/**
		 * Every override below calls into this field, so it must hold a renderer before the engine
		 * receives its first callback.
		 */
		private e renderer;

		public GLEngine() {
			super();
		}

		@Override
		public final void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
		}

		@Override
		public final void onDestroy() {
			super.onDestroy();
			renderer.d();
		}

		@Override
		public final void onSurfaceChanged(SurfaceHolder holder, int format,
				int w, int h) {
			renderer.a(w, h);
			super.onSurfaceChanged(holder, format, w, h);
		}

		@Override
		public final void onSurfaceCreated(SurfaceHolder holder) {
			Log.d(TAG, "onSurfaceCreated()");
			renderer.a(holder);
			super.onSurfaceCreated(holder);
		}

		@Override
		public final void onSurfaceDestroyed(SurfaceHolder holder) {
			Log.d(TAG, "onSurfaceDestroyed()");
			renderer.a();
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public final void onVisibilityChanged(boolean visible) {
			// A shown surface goes to c and a hidden one to b, before the base class records the
			// change.
			if (visible) {
				renderer.c();
			} else {
				renderer.b();
			}
			super.onVisibilityChanged(visible);
		}
	}
}
