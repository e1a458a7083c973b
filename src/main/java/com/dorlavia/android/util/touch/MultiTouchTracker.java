/*
 * Maps each MotionEvent to TouchPoint objects kept per pointer id, so each point carries its
 * previous position into the next event. The array starts with two slots and grows when more
 * pointers are reported. When fewer are reported, it keeps only the points whose ids are still
 * present. A release resets every slot and returns an empty array.
 */
package com.dorlavia.android.util.touch;

import android.view.MotionEvent;

import java.lang.reflect.Array;

public final class MultiTouchTracker implements TouchTracker {

	private int pointerCount;

	private TouchPoint[] pointers;

	private void resetPointers() {
		for (int i = 0; i < pointers.length; i++) {
			pointers[i] = new TouchPoint();
		}
	}

	public MultiTouchTracker() {
		pointers = new TouchPoint[2];
	}

	private static Object[] resizeArray(Object[] oldArray, int newSize) {
		return resizeArrayOfType(oldArray, newSize, oldArray.getClass());
	}

	/**
	 * The new array has the old array's runtime component type, so the caller can cast it back to
	 * TouchPoint[]; added slots are null, and a smaller size truncates.
	 */
	private static Object[] resizeArrayOfType(Object[] oldArray, int newSize, Class arrayType) {
		Object[] newArray;
		if (arrayType == Object[].class) {
			newArray = new Object[newSize];
		} else {
			newArray = (Object[]) Array.newInstance(arrayType.getComponentType(), newSize);
		}
		System.arraycopy(oldArray, 0, //
				newArray, 0, //
				Math.min(oldArray.length, newSize));
		return newArray;
	}

	@Override
	public final TouchPoint[] getTouches(MotionEvent event) {

		// Multi touch
		if (event.getPointerCount() != pointerCount) {
			if (event.getPointerCount() > pointers.length) {
				pointers = (TouchPoint[]) resizeArray(pointers, event.getPointerCount());
			}
			if (event.getPointerCount() < pointers.length) {
				// Going from ids 0, 1 and 2 to ids 0 and 2 keeps those two points and leaves slot
				// 1 null until the loop below refills it.
				TouchPoint[] tmpPointers = new TouchPoint[pointers.length];
				for (int i = 0; i < event.getPointerCount(); i++) {
					int pid = event.getPointerId(i);
					tmpPointers[pid] = pointers[pid];
				}
				pointers = tmpPointers;
			}
			// Slots left null by the growth or the shrink get fresh points before any lookup by
			// id.
			for (int i = 0; i < pointers.length; i++) {
				if (pointers[i] == null) {
					pointers[i] = new TouchPoint();
				}
			}
		}
		pointerCount = event.getPointerCount();

		TouchPoint[] touches;

		switch (event.getAction()) {

		case MotionEvent.ACTION_UP:
			resetPointers();
			touches = new TouchPoint[] {};
			break;

		default:

			touches = new TouchPoint[event.getPointerCount()];

			for (int i = 0; i < event.getPointerCount(); i++) {
				int pid = event.getPointerId(i);
				TouchPoint pt = pointers[pid];

				if (pt.hasPositionSet()) {
					pt.setPrevious(pt.getX(), pt.getY());
				}

				pt.setPosition((int) event.getX(i), (int) event.getY(i));
				touches[i] = pt;
			}
			break;
		}

		return touches;
	}

}
