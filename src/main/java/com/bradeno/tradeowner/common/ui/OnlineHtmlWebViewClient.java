package com.bradeno.tradeowner.common.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class OnlineHtmlWebViewClient extends WebViewClient {
    final OnlineHtmlActivity activity;

    OnlineHtmlWebViewClient(OnlineHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

}
