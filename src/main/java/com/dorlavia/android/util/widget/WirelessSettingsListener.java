/*
 * Opens the system wireless settings screen when the dialog button is pressed, using the Context
 * given when the listener was built.
 */
package com.dorlavia.android.util.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class WirelessSettingsListener implements DialogInterface.OnClickListener {

	private Context c;

	WirelessSettingsListener(Context c) {
		this.c = c;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
		c.startActivity(intent);
	}
	
}
