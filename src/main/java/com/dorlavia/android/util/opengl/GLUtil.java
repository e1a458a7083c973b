/*
 * Helpers for GL buffers and colours. They fill NIO buffers from arrays, grow arrays with slack,
 * and convert packed ARGB ints into 0–1 float channels for GLES20 calls.
 */
package com.dorlavia.android.util.opengl;

import android.graphics.Color;
import android.opengl.GLES20;
import android.util.SparseArray;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public final class GLUtil
{
	/**
	 * With no buffer, a new one is made from the whole array. Otherwise the existing buffer is
	 * rewound to position 0 and the first count floats are copied into it.
	 */
	public static FloatBuffer fillFloatBuffer(float[] floatArray, FloatBuffer buffer, int count)
	{
		if (buffer == null)
		{
			buffer = GLUtilNative.toFloatBuffer(floatArray);
		}
		else
		{
			buffer.position(0);
			GLUtilNative.copyFloats(floatArray, buffer, count);
		}

		return buffer;
	}

	public static ShortBuffer fillShortBuffer(short[] valueArray, ShortBuffer buffer, int count)
	{
		if (buffer == null)
		{
			buffer = GLUtilNative.toShortBuffer(valueArray);
		}
		else
		{
			buffer.position(0);
			GLUtilNative.copyShorts(valueArray, buffer, count);
		}
		return buffer;
	}
	
	public static void setClearColor(int backgroundColor)
	{
		GLES20.glClearColor(getRed(backgroundColor), getGreen(backgroundColor), getBlue(backgroundColor), getAlpha(backgroundColor));
	}	

	public static float[] ensureFloatCapacity(float[] values, int size)
	{
		// Grows only when size exceeds the length, and then to size + 100 so that later small
		// growth reuses the array. For example, length 10 and size 12 give a new length of 112,
		// with the first 10 values copied.
		int length = values.length;
		if (size > length)
		{
			float[] newValues = new float[size + 100];
			System.arraycopy(values, 0, newValues, 0, length);
			return newValues;
		}
		return values;
	}

	public static short[] ensureShortCapacity(short[] values, int size)
	{
		int length = values.length;
		if (size > length)
		{
			short[] newValues = new short[size + 100];
			System.arraycopy(values, 0, newValues, 0, length);
			return newValues;
		}
		return values;
	}
	
	
	
	
	// Color computings:
	static float[] scratchFloats = new float[3];
	private static final SparseArray colorCache = new SparseArray();	

	public static float getRed(int color)
	{
		// Example: 0x80FF0000 gives red 1.0 and alpha 128 / 255 ≈ 0.502.
		return Color.red(color) / 255.0F;
	}

	public static float getGreen(int color)
	{
		return Color.green(color) / 255.0F;
	}

	public static float getBlue(int color)
	{
		return Color.blue(color) / 255.0F;
	}

	public static float getAlpha(int color)
	{
		return Color.alpha(color) / 255.0F;
	}	

	public static enum GL_MODE
	{
		GL_2D(2), GL_3D(3);

		int value;

		GL_MODE(int value)
		{
			this.value = value;
		}
	}
}
