package com.dorlavia.android.util.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Border layout that reports, on each layout, where its center view ends.
 */
public class LayoutWidget extends BorderLayout {

	public LayoutWidget(Context context) {
		super(context);
	}

	/**
	 * Called on layout with the bottom edge of the center view, in pixels from this layout's top.
	 */
	protected void onOffsetChanged(int position) {
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are laid out first, since the offset reads their final positions.
		super.onLayout(changed, l, t, r, b);
		// The middle row is the second child, and the center region the middle row's second child.
		ViewGroup middle = (ViewGroup) getChildAt(1);
		ViewGroup center = (ViewGroup) middle.getChildAt(1);
		// An empty center region reports nothing, and the last reported offset stands.
		if (center.getChildCount() > 0) {
			// Each top is relative to its parent, so they add up: middle at 100, center at 0 and
			// child bottom 400 give 500.
			onOffsetChanged(middle.getTop() + center.getTop() + center.getChildAt(0).getBottom());
		}
	}
}
