package com.dorlavia.android.util.opengl;

/**
 * The box of world coordinates the surface shows.
 */
public class Projection {

	public float left;
	public float right;
	public float top;
	public float bottom;

	/**
	 * Argument order is left, top, right, bottom, not the order the fields are declared in.
	 */
	public void set(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
