/*
 * Empty handler for the OK button; pressing it only closes the dialog.
 */
package com.dorlavia.android.util.widget;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
	}
	
}
