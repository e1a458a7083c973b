/*
 * Walks a view tree depth first and applies one action to each WebView in it. A WebView's own
 * children are not visited, and views that are neither WebView nor ViewGroup are skipped.
 */
package com.dorlavia.android.util.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Pauses, resumes and releases the web views a screen holds.
 */
public final class ActivityUtil {

	/**
	 * Action codes for apply; any value other than PAUSE or RESUME destroys the web view.
	 */
	private static final int PAUSE = 0, RESUME = 1, RELEASE = 2;

	public static void pauseViews(Activity activity, View view) {
		apply(view, PAUSE);
	}

	public static void resumeViews(Activity activity, View view) {
		apply(view, RESUME);
	}

	/**
	 * Destroys the web views of the activity's window.
	 */
	public static void release(Activity activity) {
		// peekDecorView gives null when no decor view exists yet; apply then does nothing, since
		// null is an instance of neither type.
		if (activity.getWindow() != null) {
			apply(activity.getWindow().peekDecorView(), RELEASE);
		}
	}

	private static void apply(View view, int action) {
		if (view instanceof WebView) {
			WebView webView = (WebView) view;
			if (action == PAUSE) {
				webView.onPause();
			} else if (action == RESUME) {
				webView.onResume();
			} else {
				webView.destroy();
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				apply(group.getChildAt(i), action);
			}
		}
	}
}
