package com.dorlavia.android.util.graphics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.content.res.Resources;

/**
 * Pixel conversions, bitmap loading and text placement.
 */
public final class GraphicsUtil {

	public static int dpToPx(Context context, int dp) {
		// Rounded to the nearest pixel: 10 dp at density 1.5 gives 15, and 3 dp gives 5, since 4.5
		// rounds up.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static Point getScreenSize(Activity activity) {
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		return size;
	}

	/**
	 * Decodes the drawable at the largest power-of-two reduction that still covers width by height.
	 */
	public static Bitmap loadBitmap(Resources resources, int id, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Reads only the size, not the pixels.
		BitmapFactory.decodeResource(resources, id, options);
		int sampleSize = 1;
		// Doubles only while the halved image still covers both sides. At 1000x800 for 200x200 it
		// stops at 4 (250x200), because 8 would give only 125 wide.
		while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeResource(resources, id, options);
	}

	/**
	 * The drawable scaled to exactly width by height.
	 */
	public static Bitmap loadScaledBitmap(Resources resources, int id, int width, int height) {
		// Decoded reduced first, so the full-size image is never held; then scaled with filtering.
		return Bitmap.createScaledBitmap(loadBitmap(resources, id, width, height), width, height, true);
	}

	/**
	 * Draws text centred in the box; ref is the text whose bounds set the vertical centre, so
	 * texts of one line share a baseline.
	 */
	public static void drawText(Canvas canvas, Paint paint, String text, String ref, int x, int y, int width, int height) {
		Rect bounds = new Rect();
		paint.getTextBounds(ref, 0, ref.length(), bounds);
		// Centred across by the width of the text itself.
		float textX = x + (width - paint.measureText(text)) / 2;
		// Baseline at half the box plus half the ref's height: y 0, height 100 and ref height 20
		// give 60.
		float textY = y + (height + bounds.height()) / 2f;
		canvas.drawText(text, textX, textY, paint);
	}
}
