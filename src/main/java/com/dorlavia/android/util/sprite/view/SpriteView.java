/*
 * A View that hands drawing to a SpriteManager, which it creates with itself as both repaint
 * target and listener. Each onDraw asks the manager to process its layers. Touch events are
 * wrapped as SpriteTouch objects and queued on the manager's operations instead of being handled
 * inline. repaint uses postInvalidate, so it can be called off the UI thread.
 */
package com.dorlavia.android.util.sprite.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.dorlavia.android.util.touch.TouchTracker;
import com.dorlavia.srmi.TouchTrackerFactory;

import sprite.Repaintable;
import sprite.SpriteListener;
import app.sprite.SpriteManager;

public class SpriteView extends View implements Repaintable, SpriteListener {

	private final SpriteManager spriteManager;

	protected boolean handleTouch(MotionEvent event) {
		return false;
	}

	public SpriteView(Context context) {
		super(context);
		this.spriteManager = new SpriteManager(this);
		this.spriteManager.setListener(this);
	}

	public final SpriteManager getSpriteManager() {
		return spriteManager;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		spriteManager.processLayers();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		SpriteTouch spriteTouch = new SpriteTouch(this, event);

		event.getAction();
		getSpriteManager().getOperations().enqueue(spriteTouch);

		// Returning true claims every gesture, so the later events of the same touch keep reaching
		// this view.
		return true;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}

	@Override
	public final void repaint() {
		postInvalidate();
	}

	final TouchTracker touchHandler = TouchTrackerFactory.create();
}
