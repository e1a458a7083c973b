package unnamed;

import android.hardware.Camera;

import com.dorlavia.android.util.camera.CameraPreview;

/**
 * Opens the back camera for a preview.
 */
public final class CameraController {

	/**
	 * The back camera, or null when none can be opened now.
	 */
	private static Camera open() {
		try {
			return Camera.open();
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * True when a camera can be opened now; it is released at once.
	 */
	public boolean isAvailable() {
		Camera camera = open();
		if (camera == null) {
			return false;
		}
		camera.release();
		return true;
	}

	/**
	 * An enabled preview gets the back camera; a disabled one, or one with no camera to open, lets
	 * its camera go.
	 */
	public void setPreview(CameraPreview preview) {
		Camera camera = preview.isEnabled() ? open() : null;
		if (camera != null) {
			preview.start(camera);
		} else {
			preview.pause();
		}
	}
}
