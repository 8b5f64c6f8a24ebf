/*
 * Drives the browser screen for one MyWebView. It logs each navigation request, sends some URLs to
 * the system dialer and loads the rest itself, updating the owner's url field. It shows
 * progressView while a page loads, then hides it and copies the page title into titleView.
 */
package com.garvimex.mobile.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.maa.android.agent.instrumentation.Instrumented;
import com.garvimex.mobile.util.ErrorLogger;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
class BrowserWebClient extends WebViewClient{
	final MyWebView webView;
	BrowserWebClient(MyWebView webView){
		this.webView=webView;
	}
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel(); // 证书无效时不加载
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Logs the url the owner held before this navigation, not the one being requested.
		ErrorLogger.error(webView.url);
		if (url.contains("") && !(url.contains("http"))) {
			// This branch hands the url to the system dialer as an ACTION_DIAL intent, started
			// from the owning view.
			Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
			webView.startActivity(intent);
		} else {
			if(!(view instanceof WebView)) {
				view.loadUrl(url);
			} else {
				WebviewInstrumentation.loadUrl((WebView) view, url);
			}
			// Only loads made in this branch update url; the dial branch leaves it as it was.
			webView.url = url;
		}
		// Returning true tells the WebView this client handled the url itself, so the WebView does
		// not load it a second time.
		return true;
	}


	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		webView.progressView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		webView.progressView.setVisibility(View.GONE);
		webView.titleView.setText(view.getTitle());
	}
}
