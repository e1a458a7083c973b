/*
 * Reads and writes two boolean preferences, camera.permission and flash.permission. A getter gives
 * the caller's default when its key was never written.
 */
package com.dorlavia.android.util.camera;

import android.content.SharedPreferences;

/**
 * Whether the app may use the camera, and its flash, as stored in the preferences.
 */
public final class CameraPrefs {

	public static void setCameraPermission(SharedPreferences preferences, boolean allowed) {
		// commit writes to storage before returning; its boolean result is not checked.
		preferences.edit().putBoolean("camera.permission", allowed).commit();
	}

	public static boolean isCameraPermission(SharedPreferences preferences, boolean defaultValue) {
		return preferences.getBoolean("camera.permission", defaultValue);
	}

	public static void setFlashPermission(SharedPreferences preferences, boolean allowed) {
		preferences.edit().putBoolean("flash.permission", allowed).commit();
	}

	public static boolean isFlashPermission(SharedPreferences preferences, boolean defaultValue) {
		return preferences.getBoolean("flash.permission", defaultValue);
	}
}
