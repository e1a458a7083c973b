/*
 * Forwards every broadcast it receives, together with its context and intent, to
 * Analytics.INSTANCE.
 */
package com.dorlavia.android.util.export;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Analytics;

public class InstallReceiver extends BroadcastReceiver 
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		Analytics.INSTANCE.onReceive(context, intent);
	}
}
