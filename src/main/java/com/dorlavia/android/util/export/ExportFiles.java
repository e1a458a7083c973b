package com.dorlavia.android.util.export;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The file "uninstall" in the app's files: removed packages with the time of their removal,
 * which the app's ContentProvider serves.
 */
public final class ExportFiles {

	public static File getUninstallFile(Context context) {
		return new File(context.getFilesDir(), "uninstall");
	}

	/**
	 * Empty when nothing was recorded yet.
	 */
	public static Properties loadProperties(Context context) throws IOException {
		// A missing file gives empty properties, not an error.
		Properties properties = new Properties();
		File file = getUninstallFile(context);
		if (file.exists()) {
			// The stream is closed even if load fails; the exception reaches the caller.
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			}
		}
		return properties;
	}

	public static void saveProperties(Context context, Properties properties) throws IOException {
		// Opening truncates the file, so the whole set is written anew each time.
		try (OutputStream out = new FileOutputStream(getUninstallFile(context))) {
			// Passes no comment of its own, but store still writes a timestamp line.
			properties.store(out, null);
		}
	}
}
