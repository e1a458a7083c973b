/*
 * Builds a list row that shows an object's toString in a text label with 10-pixel padding, filling
 * the row.
 */
package com.dorlavia.android.util.widget.list;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DefaultView extends LinearLayout {

	private TextView label;

	public DefaultView(final Context context) {
		super(context);
		label = new TextView(context);
		label.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		applyPadding(label);

		addView(label);
	}

	private static void applyPadding(final TextView label) {
		label.setPadding(10, 10, 10, 10);
	}

	public void setObject(final Object obj) {
		// A null object shows empty text instead of "null".
		if (obj == null) {
			label.setText("");
		} else {
			label.setText(obj.toString());
		}
	}
}
