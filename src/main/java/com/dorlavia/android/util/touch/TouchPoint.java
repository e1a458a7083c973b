/*
 * Holds one pointer's current and previous coordinates plus an arbitrary data object. The position
 * setters are package-private, so only the trackers in this package move a point, and each setter
 * also raises its own flag.
 */
package com.dorlavia.android.util.touch;

public final class TouchPoint {

	public final Object getData() {
		return data;
	}

	public final void setData(Object data) {
		this.data = data;
	}

	final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;

		this.hasPosition = true;
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	/**
	 * The trackers call this with the point's old coordinates just before setPosition.
	 */
	final void setPrevious(int prevX, int prevY) {
		this.prevX = prevX;
		this.prevY = prevY;

		this.hasPrev = true;
	}

	private int x;
	private int y;

	private boolean hasPrev = false;

	private boolean hasPosition = false;
	private int prevX;

	private int prevY;

	@Override
	public final Object clone() {

		TouchPoint clone = new TouchPoint();

		clone.data = this.data; // No copy!
		clone.hasPrev = this.hasPrev;
		clone.hasPosition = this.hasPosition;
		clone.prevX = this.prevX;
		clone.prevY = this.prevY;
		clone.x = this.x;
		clone.y = this.y;

		return clone;
	}

	final boolean hasPositionSet() {
		return hasPosition;
	}

	private Object data;

}
