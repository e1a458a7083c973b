/*
 * A WebView with JavaScript enabled, alerts confirmed automatically, and link navigation kept
 * inside this same view.
 */
package com.dorlavia.android.util.widget;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class DefaultWebView extends WebView {

	public DefaultWebView(Context context) {
		super(context);
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		setWebChromeClient(new AutoConfirmChromeClient());
		setWebViewClient(new SameViewWebClient());
	}

}
