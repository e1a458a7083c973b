/*
 * Displays a list of apps from InfosAppsConfig in a full-screen InfosAppsView. launchIfAvailable
 * loads the list and starts the activity only when the list is non-empty, passing it as the "apps"
 * extra. attachAdSupport reads the list back and finishes at once if it is missing or empty.
 * Pausing ads also finishes the activity.
 */
package com.dorlavia.android.util.infosapps;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dorlavia.android.util.app.AppTheme;
import com.dorlavia.android.util.app.PActivity;

import java.io.Serializable;
import java.util.List;

import unnamed.AndroidVersion;

public class InfosAppsActivity extends PActivity
{
	/**
	 * Returns whether the activity was started; a null or empty list starts nothing and returns
	 * false.
	 */
	public static boolean launchIfAvailable(Context context)
	{
		List listApps = InfosAppsConfig.loadApps(context, true, false);
		boolean hasApps = listApps != null && listApps.size() > 0;
		if (hasApps)
		{
			Intent i = new Intent(context, InfosAppsActivity.class);
			// The list must be Serializable at runtime for this cast and the extra to work.
			i.putExtra("apps", (Serializable) listApps);
			context.startActivity(i);
		}
		return hasApps;
	}

	private List apps;
	private InfosAppsView contentView;

	@Override
	public final void attachAdSupport()
	{
		super.attachAdSupport();

		Intent intent = getIntent();
		if (intent == null)
		{
			finish();
		}
		else
		{
			this.apps = (List) intent.getSerializableExtra("apps");

			if ((apps == null) || (apps.isEmpty()))
			{
				finish();
			}
			else
			{
				this.contentView = new InfosAppsView(this, this.apps, "interstitial");
				setContentView(this.contentView);
			}
		}
	}

	@Override
	public final void pauseAds()
	{
		super.pauseAds();
		finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		this.contentView.refresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		if(AndroidVersion.sdkInt >= 14) {
			// The full-screen device-default theme is applied only on API level 14 and later, and
			// before AppTheme and super.onCreate.
			setTheme(android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
		}		
		AppTheme.applyTheme(this);
		
		super.onCreate(savedInstanceState);
	}
}
