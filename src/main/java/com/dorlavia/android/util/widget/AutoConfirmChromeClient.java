/*
 * Confirms every JavaScript alert at once and returns true, so the WebView shows no alert dialog.
 */
package com.dorlavia.android.util.widget;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AutoConfirmChromeClient extends WebChromeClient {

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult jsresult) {
		jsresult.confirm();
		return true;
	}

}
