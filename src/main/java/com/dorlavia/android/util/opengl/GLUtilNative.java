package com.dorlavia.android.util.opengl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Direct buffers in the platform's byte order, as GL reads them.
 */
public final class GLUtilNative {

	public static FloatBuffer toFloatBuffer(float[] values) {
		// 4 bytes a float, in native order. Direct, so GL can read it in place.
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		// Rewound so GL reads from the start.
		buffer.put(values).position(0);
		return buffer;
	}

	/**
	 * Copies the first count values to the buffer's position, then rewinds it.
	 */
	public static void copyFloats(float[] values, FloatBuffer buffer, int count) {
		// count may not exceed values.length or the room left after the position, or put throws.
		buffer.put(values, 0, count).position(0);
	}

	public static ShortBuffer toShortBuffer(short[] values) {
		// 2 bytes a short.
		ShortBuffer buffer = ByteBuffer.allocateDirect(values.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	public static void copyShorts(short[] values, ShortBuffer buffer, int count) {
		buffer.put(values, 0, count).position(0);
	}
}
