/*
 * Contract that turns a MotionEvent into the current touch points; both trackers return an empty
 * array on release.
 */
package com.dorlavia.android.util.touch;

import android.view.MotionEvent;

public interface TouchTracker {
	public TouchPoint[] getTouches(MotionEvent event);

}
