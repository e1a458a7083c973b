/*
 * Builds a row on a BorderLayout with an image at the left and a text label in the center, both
 * padded.
 */
package com.dorlavia.android.util.widget.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavia.android.util.widget.BorderLayout;

public class IconView extends BorderLayout {

	private TextView label;

	private ImageView icon;

	public IconView(final Context context) {
		super(context);
		icon = new ImageView(context);
		applyIconPadding(icon);
		setLeft(icon);

		label = new TextView(context);
		applyLabelPadding(label);
		setCenter(label);
	}

	private static void applyIconPadding(final ImageView icon) {
		icon.setPadding(20, 10, 0, 10);
	}

	/**
	 * Subclasses may override this, but it runs from the constructor, before any subclass fields
	 * are initialised.
	 */
	protected void applyLabelPadding(final TextView label) {
		label.setPadding(10, 10, 10, 10);
	}

	public void setObject(final Object obj, final Bitmap bitmap) {
		if (obj == null) {
			label.setText("");
		} else {
			label.setText(obj.toString());
		}
		// A null bitmap leaves whatever image the icon already shows.
		if (bitmap != null) {
			icon.setImageBitmap(bitmap);
		}
	}
}
