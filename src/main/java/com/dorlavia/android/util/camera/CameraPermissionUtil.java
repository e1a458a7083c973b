/*
 * Wraps the camera runtime-permission flow: requestCameraPermission asks the system for CAMERA,
 * either directly or after a dialog, hasCameraPermission checks the current grant, and
 * cameraPermissionGranted reads the result callback. A request made with code 1 or 2 is the only
 * kind that cameraPermissionGranted treats as a camera result.
 */
package com.dorlavia.android.util.camera;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import unnamed.CameraPermissionManager;

public final class CameraPermissionUtil {

	public static enum Explain {
		NO,
		CAMERA,
		CAMERA_AND_FLASH
	}

	/**
	 * Returns null when the request code is neither 1 nor 2, so callers can tell "not ours" from
	 * "denied". Otherwise it returns the grant of the first CAMERA entry, or false when CAMERA is
	 * absent, as with the empty arrays sent when the dialog is cancelled.
	 */
	public static Boolean cameraPermissionGranted(int requestCode, String[] permissions, int[] grantResults) {
		if(requestCode == 1 || requestCode == 2) {
			for (int i = 0; i < permissions.length; i++) {
				if (Manifest.permission.CAMERA.equals(permissions[i])) {
					return grantResults[i] == PackageManager.PERMISSION_GRANTED;
				}
			}
			return false;
		}
		return null;
	}

	public static void requestCameraPermission(final Activity activity, final int requestCode) {
		final Explain explain = Explain.NO;
		if(explain == Explain.NO) {
			ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
		} else {
			// Flash is mentioned only when the device supports it and the CAMERA_AND_FLASH level
			// is in effect.
			final String message = CameraPermissionManager.get(activity).isCameraFlashSupported() &&
					explain == Explain.CAMERA_AND_FLASH ?
					"We need camera permission to enable transparent background and use flashLight." :
					"We need camera permission to enable transparent background.";
			new AlertDialog.Builder(activity)
					.setMessage(message)
					.setPositiveButton("ALLOW", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == AlertDialog.BUTTON_POSITIVE) {
								ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
							}
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							// Cancelling the dialog still reports back through
							// onRequestPermissionsResult, with empty arrays, so the caller's
							// result handling runs and reads it as not granted.
							activity.onRequestPermissionsResult(requestCode, new String[0], new int[0]);
						}
					})
					.show();
		}
	}

	public static boolean hasCameraPermission(Context context) {
		int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
		return permissionCheck == PackageManager.PERMISSION_GRANTED;
	}
}
