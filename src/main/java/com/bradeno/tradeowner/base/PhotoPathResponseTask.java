/*
 * Reports a photo path to the page by calling responsePhotoPath with the path as an escaped
 * single-quoted argument. It does nothing if the activity has no web view yet.
 */
package com.bradeno.tradeowner.base;

import android.webkit.WebView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;
import com.bradeno.baselib.view.LJWebView;

import java.util.Locale;

@Instrumented
class PhotoPathResponseTask implements Runnable {

	final BaseWebViewActivity activity;
	final String photoPath;

	PhotoPathResponseTask(final BaseWebViewActivity activity, final String photoPath) {
		this.activity = activity;
		this.photoPath = photoPath;
	}

	@Override
	public void run() {
		if (null != this.activity.webView) {
			LJWebView view = this.activity.webView;
			String script = "javascript:responsePhotoPath('" + escapeJs(this.photoPath) + "')";
			// A view that is a WebView goes through WebviewInstrumentation.loadUrl; any other
			// LJWebView uses its own loadUrl.
			if (!(view instanceof WebView)) {
				view.loadUrl(script);
			} else {
				WebviewInstrumentation.loadUrl((WebView) view, script);
			}
		}
	}

	private static String escapeJs(String value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' || c == '\'' || c == '"') {
				sb.append('\\').append(c);
			} else if (c < 0x20 || c == '<' || c == '>' || c == '%' || c == '&' || c == 0x2028 || c == 0x2029) {
				sb.append(String.format(Locale.US, "\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
