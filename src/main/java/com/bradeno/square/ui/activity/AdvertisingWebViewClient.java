/*
 * Watches AdvertisingActivity's WebView. URLs that begin with "lujing" are sent to
 * openDispatchPage instead of being loaded, and each page start records its URL in
 * activity.pageUrl.
 */
package com.bradeno.square.ui.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdvertisingWebViewClient extends WebViewClient {

    final AdvertisingActivity activity;

    AdvertisingWebViewClient(AdvertisingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(url.startsWith("lujing")) {
            activity.openDispatchPage(url);
            // Returning true tells the WebView the URL was handled, so it does not navigate;
            // returning false below lets it load normally.
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.pageUrl = url;
    }
}
