/*
 * A blank layout that PListAdapter returns for positions that have no item and no convert view.
 */
package com.dorlavia.android.util.widget.list;

import android.content.Context;
import android.widget.LinearLayout;

public class EmptyView extends LinearLayout {

	public EmptyView(final Context context) {
		super(context);
	}
}
