package com.dorlavia.android.util.camera;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the device's camera allows.
 */
public final class CameraSupport {

	public static boolean hasCamera(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	/**
	 * A camera the app has the permission to use.
	 */
	public static boolean isCameraEnabled(Context context) {
		// Having a camera is not enough; the permission must be granted too.
		return hasCamera(context) && CameraPermissionUtil.hasCameraPermission(context);
	}

	public static boolean isPreviewSupported(Context context) {
		// Showing a preview needs only the camera feature, not the permission.
		return hasCamera(context);
	}
}
