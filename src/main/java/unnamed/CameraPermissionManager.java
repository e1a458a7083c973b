/*
 * Keeps one instance per process, built from the first context passed in. It owns the single
 * CameraController and tells whether the device has a camera flash that can be used now.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The process's view of the camera and its flash.
 */
public final class CameraPermissionManager {

	private static CameraPermissionManager instance;

	private final Context context;
	private final CameraController controller = new CameraController();

	private CameraPermissionManager(Context context) {
		// Keeping the application context means the instance does not hold on to an activity.
		this.context = context.getApplicationContext();
	}

	public static synchronized CameraPermissionManager get(Context context) {
		if (instance == null) {
			instance = new CameraPermissionManager(context);
		}
		return instance;
	}

	public static CameraController getCameraController(Context context) {
		return get(context).controller;
	}

	public boolean hasFlash() {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
	}

	/**
	 * A flash on a camera that can be opened.
	 */
	public boolean isCameraFlashSupported() {
		// The feature check comes first, so a camera is opened only on devices that declare a
		// flash.
		return hasFlash() && controller.isAvailable();
	}
}
