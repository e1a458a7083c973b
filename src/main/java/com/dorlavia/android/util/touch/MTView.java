/*
 * A SurfaceView that draws up to two touch pointers as circles with full-width and full-height
 * lines, plus a text readout of their coordinates and ids. onTouchEvent reads the first one or two
 * pointers and calls drawPoints, which locks the canvas, repaints the whole frame and posts it.
 * surfaceChanged records the size, derives the scale and redraws an empty frame.
 */
package com.dorlavia.android.util.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MTView extends SurfaceView implements SurfaceHolder.Callback {

	private int viewWidth;
	private int viewHeight;

	private float scale = 1.0f;

	private Paint textPaint = new Paint(), //
			bluePaint = new Paint(), //
			redPaint = new Paint();

	private void initPaints() {
		textPaint.setColor(Color.WHITE);
		bluePaint.setColor(Color.BLUE);
		redPaint.setColor(Color.RED);
	}

	public MTView(Context context) {
		super(context);
		getHolder().addCallback(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		initPaints();

	}

	/**
	 * p1ok and p2ok decide whether each point is drawn and printed, and an id below 0 prints an
	 * empty value.
	 */
	private void drawPoints(int x1, int y1, int x2, int y2, boolean p1ok, boolean p2ok, int id1, int id2) {
		Canvas canvas = getHolder().lockCanvas();
		if (canvas != null) {

			canvas.drawColor(Color.BLACK);

			Paint pt1 = bluePaint;
			Paint pt2 = redPaint;

			// Colors follow the pointer id: when the first pointer has id 1 it is drawn red, so a
			// finger keeps its color whether it sits at index 0 or 1.
			if (id1 == 1) {
				pt1 = redPaint;
				pt2 = bluePaint;
			}

			if (p1ok) {
				canvas.drawCircle(x1, y1, 48, pt1);
				canvas.drawLine(0, y1, viewWidth, y1, pt1);
				canvas.drawLine(x1, 0, x1, viewHeight, pt1);
			}
			if (p2ok) {
				canvas.drawCircle(x2, y2, 48, pt2);
				canvas.drawLine(0, y2, viewWidth, y2, pt2);
				canvas.drawLine(x2, 0, x2, viewHeight, pt2);
			}

			// With scale 2.0 the two text rows sit at y 30 and 70, and the third column starts 110
			// pixels from the right edge.
			int line1 = (int) (15f * scale);
			int line2 = (int) (35f * scale);
			float col1 = 10f * scale;
			float col2 = 70f * scale;
			float col3 = viewWidth - 55f * scale;
			canvas.drawText("x1=" + (p1ok ? x1 : ""), col1, line1, textPaint);
			canvas.drawText("y1=" + (p1ok ? y1 : ""), col2, line1, textPaint);
			canvas.drawText("x2=" + (p2ok ? x2 : ""), col1, line2, textPaint);
			canvas.drawText("y2=" + (p2ok ? y2 : ""), col2, line2, textPaint);
			canvas.drawText("id1=" + (id1 >= 0 ? id1 : ""), col3, line1, textPaint);
			canvas.drawText("id2=" + (id2 >= 0 ? id2 : ""), col3, line2, textPaint);

			getHolder().unlockCanvasAndPost(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			drawPoints(0, 0, 0, 0, false, false, -1, -1);
		} else {
			int pointerCount = event.getPointerCount();

			int x1, y1, x2 = 0, y2 = 0;

			int id1 = event.getPointerId(0);
			int id2;

			// With three or more pointers, nothing is drawn for the event.
			if (pointerCount == 1) {

				x1 = (int) event.getX(0);
				y1 = (int) event.getY(0);
				drawPoints(x1, y1, x2, y2, true, false, id1, -1);

			} else if (pointerCount == 2) {

				x1 = (int) event.getX(0);
				y1 = (int) event.getY(0);

				x2 = (int) event.getX(1);
				y2 = (int) event.getY(1);

				id2 = event.getPointerId(1);

				drawPoints(x1, y1, x2, y2, true, true, id1, id2);

			}
		}
		try {
			// Each event blocks the calling thread for 16 ms, which limits how often the surface
			// is redrawn.
			Thread.sleep(16);
		} catch (InterruptedException e) {
		}
		return true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		viewWidth = w;
		viewHeight = h;
		// The scale is the longer side over 480, so an 800x480 surface gives about 1.67, and the
		// text size becomes about 23.
		if (w > h) {
			scale = w / 480.0f;
		} else {
			scale = h / 480.0f;
		}
		textPaint.setTextSize(14 * scale);
		drawPoints(0, 0, 0, 0, false, false, -1, -1);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
