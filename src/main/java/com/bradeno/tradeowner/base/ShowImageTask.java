/*
 * Calls the page's showImg with the activity's imageUrl as an escaped single-quoted argument. The
 * URL is read when the task runs, not when it is built, and nothing happens without a web view.
 */
package com.bradeno.tradeowner.base;

import android.webkit.WebView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;
import com.bradeno.baselib.view.LJWebView;

import java.util.Locale;

@Instrumented
class ShowImageTask implements Runnable {

	final BaseWebViewActivity activity;

	ShowImageTask(final BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (null != this.activity.webView) {
			LJWebView view = this.activity.webView;
			// String.valueOf turns a null imageUrl into the text null, so the page receives
			// 'null'.
			String script = "javascript:showImg('" + escapeJs(String.valueOf(this.activity.imageUrl)) + "')";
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
