/*
 * Handles the No button of the reset dialog by cancelling that dialog.
 */
package com.dorlavia.android.util.widget.preference;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
