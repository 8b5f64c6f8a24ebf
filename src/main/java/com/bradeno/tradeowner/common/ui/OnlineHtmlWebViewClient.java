/*
 * WebView client for OnlineHtmlActivity that keeps links loading inside the WebView and records
 * each page's URL as it starts loading.
 */
package com.bradeno.tradeowner.common.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OnlineHtmlWebViewClient extends WebViewClient {
    final OnlineHtmlActivity activity;

    OnlineHtmlWebViewClient(OnlineHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself rather than passing it to another
        // app.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.pageUrl = url;
    }

}
