/*
 * A click on the reset preference shows a yes/no dialog with labelled text; Yes goes to
 * ConfirmResetListener and No cancels the dialog.
 */
package com.dorlavia.android.util.widget.preference;

import android.app.AlertDialog;
import android.preference.Preference;

import com.dorlavia.android.util.Labels;

final class ResetClickListener implements Preference.OnPreferenceClickListener {

	/**
	 * ConfirmResetListener reads this to reach the activity it clears and rebuilds.
	 */
	final PPreferenceActivity activity;

	ResetClickListener(PPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(
				Labels.get("preference.reset.message"))
				.setPositiveButton(
						Labels.get("dialog.yes"),
						new ConfirmResetListener(this))
				.setNegativeButton(
						Labels.get("dialog.no"),
						new CancelClickListener());
		AlertDialog yesNoDialog = builder.create();
		yesNoDialog.show();
		// Returning true marks the click as handled.
		return true;
	}
}
