package com.dorlavia.android.util.widget.list;

import android.content.Context;
import android.widget.ImageView;

/**
 * Pending row icon.
 */
public class PendingView extends ImageView {

	public PendingView(Context context) {
		super(context);

		/* Sync icon; the adapter animates it while loading. */
		setImageResource(android.R.drawable.ic_popup_sync);
	}
}
