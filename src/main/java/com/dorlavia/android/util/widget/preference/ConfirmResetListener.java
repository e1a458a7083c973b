/*
 * Handles the Yes button of the reset dialog. It clears every entry in the default shared
 * preferences with a synchronous commit, then has the owning activity build its preferences again.
 */
package com.dorlavia.android.util.widget.preference;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class ConfirmResetListener implements DialogInterface.OnClickListener {

	private ResetClickListener owner;

	ConfirmResetListener(ResetClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
				owner.activity).edit();
		editor.clear().commit();
		owner.activity.initPreferences();
	}
}
