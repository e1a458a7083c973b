/*
 * Shows a GalleryView for the directory named in the DIRECTORY_NAME intent extra. The view is
 * built once ad support is attached and is released when the activity finishes.
 */
package com.dorlavia.android.util.gallery;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.dorlavia.android.util.app.AppTheme;
import com.dorlavia.android.util.app.PActivity;

import unnamed.AndroidVersion;

public class GalleryActivity extends PActivity
{
	private GalleryView galleryView;
		
	@Override
	public final void attachAdSupport()
	{
		super.attachAdSupport();

		final String directoryName = getIntent().getExtras().getString("DIRECTORY_NAME");

		galleryView = new GalleryView(this, directoryName);
		setContentView(galleryView);
	}
	
	@Override
	public void finish()
	{
		super.finish();
		galleryView.release();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		AppTheme.applyTheme(this);		
		
		// The sensor variants, available from API level 9, keep the requested landscape or
		// portrait orientation while letting it flip 180 degrees with the device.
		if(AndroidVersion.sdkInt >= 9) {
			switch (getRequestedOrientation()) {
				case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : 
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					break;
				case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : 
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
					break;
			}
		}
		
		// Theme and orientation are both settled before super.onCreate runs.
		super.onCreate(savedInstanceState);
	}	
}
