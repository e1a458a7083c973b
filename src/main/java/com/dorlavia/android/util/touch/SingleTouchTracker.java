/*
 * Tracks one touch point across events. Each event other than a release moves the stored point,
 * first saving its old position as the previous one. A release replaces the point with a fresh one
 * and returns an empty array.
 */
package com.dorlavia.android.util.touch;

import android.view.MotionEvent;

public final class SingleTouchTracker implements TouchTracker {

	private TouchPoint[] pointers;

	private void resetPointers() {
		for (int i = 0; i < pointers.length; i++) {
			pointers[i] = new TouchPoint();
		}
	}

	public SingleTouchTracker() {
		pointers = new TouchPoint[1];
	}

	@Override
	public final TouchPoint[] getTouches(MotionEvent event) {

		TouchPoint[] touches;

		switch (event.getAction()) {

		case MotionEvent.ACTION_UP:
			resetPointers();
			touches = new TouchPoint[] {};
			break;

		default:

			touches = new TouchPoint[1];

			TouchPoint pt = pointers[0];
			// A new point made here is stored, so the next event finds its previous position.
			if (pt == null) {
				pt = new TouchPoint();
				pointers[0] = pt;
			}
			// The first event after a reset records no previous position, since the fresh point
			// has none yet.
			if (pt.hasPositionSet()) {
				pt.setPrevious(pt.getX(), pt.getY());
			}

			pt.setPosition((int) event.getX(), (int) event.getY());
			touches[0] = pt;

			break;
		}

		return touches;
	}

}
