/*
 * Loads each requested URL into the same WebView, returning true to mark it handled.
 */
package com.dorlavia.android.util.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SameViewWebClient extends WebViewClient {

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

}
