/*
 * View client for BaseWebFragment that keeps navigation inside the web view, shows or hides the
 * progress bar per page, and reports load errors to the fragment's onPageLoadError hook.
 */
package com.bradeno.baselib.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
class FragmentWebViewClient extends WebViewClient {
    final BaseWebFragment fragment;
    /**
     * Copied at construction, so later changes to the fragment's own fields have no effect until
     * loadPage installs a new client.
     */
    final boolean isShowProgress;
    final int color;

    FragmentWebViewClient(BaseWebFragment baseWebFragment, boolean isShowProgress, int color) {
        this.fragment = baseWebFragment;
        this.isShowProgress = isShowProgress;
        this.color = color;
    }

    /**
     * Returning true stops the platform from handling the URL; it is loaded into the same view
     * instead.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view instanceof WebView) {
            WebviewInstrumentation.loadUrl(view, url);
        } else {
            view.loadUrl(url);
        }
        return true;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (this.isShowProgress && this.fragment.webView != null) {
            this.fragment.webView.showProgress();
            this.fragment.webView.setProgressColor(this.color);
        } else if (this.fragment.webView != null) {
            this.fragment.webView.hideProgress();
        }
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this.isShowProgress && this.fragment.webView != null) {
            // Waits 1000 ms after the page finishes before hiding the bar.
            this.fragment.webView.postDelayed(new FragmentHideProgressRunnable(this), 1000);
        }
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        this.fragment.onPageLoadError();
    }
}
