package unnamed;

import android.hardware.Camera;

import com.dorlavia.android.util.camera.CameraPreview;

/**
 * Opens the back camera for a preview.
 */
public final class CameraController {

	/**
	 * True when a camera can be opened now; it is released at once.
	 */
	public boolean isAvailable() {
		try {
			Camera camera = Camera.open();
			if (camera == null) {
				return false;
			}
			camera.release();
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}

	/**
	 * An enabled preview gets the back camera; a disabled one lets its camera go.
	 */
	public void setPreview(CameraPreview preview) {
		if (preview.isEnabled() && isAvailable()) {
			preview.start(Camera.open());
		} else {
			preview.pause();
		}
	}
}
