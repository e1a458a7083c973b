package com.dorlavia.android.util.opengl;

import android.opengl.Matrix;

/**
 * The transform drawing uses: the loaded view-projection matrix, and the transform applied on
 * top of it since the last clear.
 */
public class MatrixStack {

	private final float[] projection = new float[16];
	private final float[] transform = new float[16];

	public MatrixStack() {
		// Both start as identity, so drawing before load is untransformed.
		Matrix.setIdentityM(projection, 0);
		Matrix.setIdentityM(transform, 0);
	}

	public void load(float[] matrix) {
		// Copies the first 16 values, so the caller may reuse its array. A shorter array throws.
		System.arraycopy(matrix, 0, projection, 0, 16);
	}

	/**
	 * Drops the transform, back to the loaded matrix alone.
	 */
	public void clear() {
		Matrix.setIdentityM(transform, 0);
	}

	/**
	 * Drops the loaded matrix as well.
	 */
	public void identity() {
		// Clears the transform too, leaving plain identity.
		Matrix.setIdentityM(projection, 0);
		clear();
	}
}
