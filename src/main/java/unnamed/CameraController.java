package unnamed;

import android.hardware.Camera;

import java.util.List;

import app.flash.FlashControl;
import com.dorlavia.android.util.camera.CameraPreview;

/**
 * Opens the back camera for a preview, and switches the light of the camera that preview holds.
 */
public final class CameraController implements FlashControl {

	private CameraPreview preview;

	/**
	 * The back camera, or null when none can be opened now.
	 */
	private static Camera open() {
		try {
			// Camera.open throws when the camera is busy or missing; null stands for both.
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
		// Released at once so the check does not keep the camera from the preview.
		camera.release();
		return true;
	}

	/**
	 * An enabled preview gets the back camera; a disabled one, or one with no camera to open, lets
	 * its camera go.
	 */
	public void setPreview(CameraPreview preview) {
		this.preview = preview;
		// Stored before opening, so setOn acts on this preview even when it got no camera.
		Camera camera = preview.isEnabled() ? open() : null;
		if (camera != null) {
			preview.start(camera);
		} else {
			preview.pause();
		}
	}

	/**
	 * The preview's camera is the one used, so there is nothing to open here.
	 */
	@Override
	public void prepare() {
	}

	/**
	 * Torch mode on the preview's camera, where it offers it; without a camera held the light is
	 * already off.
	 */
	@Override
	public void setOn(boolean on) {
		Camera camera = preview != null ? preview.getCamera() : null;
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
			// Null when the camera has no flash; then nothing is changed.
			List<String> modes = parameters.getSupportedFlashModes();
			if (modes != null && modes.contains(mode)) {
				parameters.setFlashMode(mode);
				// The new mode takes effect only once the parameters are set back on the camera.
				camera.setParameters(parameters);
			}
		}
	}

	/**
	 * The light goes off; the camera stays with the preview.
	 */
	@Override
	public void release() {
		setOn(false);
	}
}
