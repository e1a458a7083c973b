/*
 * Sets the preview's display orientation from camera 0's mounting angle less the screen rotation,
 * then starts the base preview.
 */
package com.dorlavia.android.util.camera;

import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.view.Surface;

/**
 * The back camera's preview, turned to match the activity's display.
 */
public class CameraPreviewView extends CameraPreview {

	private final Activity activity;

	public CameraPreviewView(Activity activity, SharedPreferences preferences) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void startPreview() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(0, info);
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180
				: rotation == Surface.ROTATION_270 ? 270 : 0;
		// Adding 360 keeps the value non-negative: a sensor at 90 with the display turned 270
		// gives (90 - 270 + 360) % 360 = 180.
		camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
		super.startPreview();
	}
}
