package com.dorlavia.android.util.app;

import android.app.Application;

import app.settings.PropertyConfig;

/**
 * Application that loads the app's settings, /config.properties, when the process starts.
 */
public class PApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before any activity is created, so the settings are there when screens start.
		PropertyConfig.getInstance().load("/config.properties");
	}
}
