/*
 * An IconView variant for app entries; its only change is the styling applied to the label.
 */
package com.dorlavia.android.util.moreapps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.dorlavia.android.util.widget.list.IconView;

final class AppIconView extends IconView {

	AppIconView(Context context) {
		super(context);
	}

	@Override
	protected final void applyLabelPadding(TextView label) {
		// Padding is in raw pixels, 30 on the sides and 20 above and below, while the text size
		// below is in scaled pixels, so only the text follows the user's font setting.
		label.setPadding(30, 20, 30, 20);
		label.setTextColor(Color.rgb(57, 60, 57));
		label.setTypeface(Typeface.DEFAULT, Typeface.BOLD);		
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	}

}
