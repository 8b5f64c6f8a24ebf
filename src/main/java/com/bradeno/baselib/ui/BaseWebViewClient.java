/*
 * View client for BaseWebViewActivity that keeps every navigation inside its webView, records the
 * page URL, toggles the progress bar per page using the activity's current isShowProgress and
 * color, and reports load errors to the activity.
 */
package com.bradeno.baselib.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
class BaseWebViewClient extends WebViewClient {
    final BaseWebViewActivity activity;

    BaseWebViewClient(BaseWebViewActivity baseWebViewActivity) {
        this.activity = baseWebViewActivity;
    }

    /**
     * Returning true stops the platform from handling the URL itself; the load is issued on the
     * activity's webView instead.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (this.activity.webView instanceof WebView) {
            WebviewInstrumentation.loadUrl((WebView) this.activity.webView, url);
        } else {
            this.activity.webView.loadUrl(url);
        }
        return true;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this.activity.isShowProgress && this.activity.webView != null) {
            // The bar is hidden 1000 ms after the page finishes; the runnable checks webView
            // again, since it may be cleared by then.
            this.activity.webView.postDelayed(new HideProgressRunnable(this), 1000);
        }
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.pageUrl = url;
        if (this.activity.isShowProgress && this.activity.webView != null) {
            this.activity.webView.showProgress();
            this.activity.webView.setProgressColor(this.activity.color);
        } else if (this.activity.webView != null) {
            this.activity.webView.hideProgress();
        }
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        this.activity.onPageLoadError();
    }
}
