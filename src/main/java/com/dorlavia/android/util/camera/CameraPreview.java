package com.dorlavia.android.util.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import unnamed.ClassNames;

/**
 * Surface showing a camera's preview. The camera given to start is shown once the surface
 * exists, and released on pause or when the surface goes.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	private static final String TAG = ClassNames.getTag(CameraPreview.class);

	protected Camera camera;
	private boolean surfaceReady;

	public CameraPreview(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	public void start(Camera camera) {
		// Lets go of any camera held before, so only one is ever held.
		pause();
		this.camera = camera;
		// Before the surface exists, the preview waits for surfaceCreated.
		if (surfaceReady) {
			startPreview();
		}
	}

	/**
	 * The camera given to start, or null once it is let go.
	 */
	public Camera getCamera() {
		return camera;
	}

	public void pause() {
		if (camera != null) {
			camera.stopPreview();
			// The view releases the camera, so a camera passed to start belongs to it from then
			// on.
			camera.release();
			// Cleared so a second pause does nothing.
			camera = null;
		}
	}

	protected void startPreview() {
		try {
			camera.setPreviewDisplay(getHolder());
			camera.startPreview();
		} catch (IOException e) {
			// A failed display setup is logged, and the preview stays off.
			ClassNames.logError(TAG, e);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared first so a later start waits for a new surface.
		surfaceReady = false;
		pause();
	}
}
