package com.dorlavia.android.util.widget;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Makes the pending row's animation.
 */
public final class AnimationFactory {

	/**
	 * One turn a second around the view's centre, repeated without end.
	 */
	public static Animation create() {
		// Pivots are fractions of the view's own size, so 0.5f, 0.5f is its centre whatever its
		// size.
		RotateAnimation rotation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotation.setDuration(1000);
		// Even speed, so each turn joins the next without slowing at the ends.
		rotation.setInterpolator(new LinearInterpolator());
		rotation.setRepeatCount(Animation.INFINITE);
		return rotation;
	}
}
