/*
 * Handler that receives an upload outcome as a Message whose data Bundle holds "info" and "url".
 * It hides the activity's processDlgAction and calls the page's responseUploadFile with both
 * values escaped. It is built with the no-argument Handler constructor, so handleMessage runs on
 * the looper of the thread that created it.
 */
package com.bradeno.tradeowner.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;
import com.bradeno.baselib.view.LJWebView;

import java.util.Locale;

@Instrumented
class UploadFileHandler extends Handler {

	final BaseWebViewActivity activity;

	UploadFileHandler(final BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		String status = data.getString("info");
		// A missing key reads as null, which escapeJs passes to the page as the text null.
		String fileUrl = data.getString("url");

		if (activity.processDlgAction != null)
			activity.processDlgAction.dismiss();

		LJWebView view = activity.webView;
		String script = "javascript:responseUploadFile('" + escapeJs(status) + "','" + escapeJs(fileUrl) + "')";
		// Script dispatch matches the other tasks: instrumented loadUrl for a WebView, the view's
		// own loadUrl otherwise.
		if (!(view instanceof WebView)) {
			view.loadUrl(script);
		} else {
			WebviewInstrumentation.loadUrl((WebView) view, script);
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
