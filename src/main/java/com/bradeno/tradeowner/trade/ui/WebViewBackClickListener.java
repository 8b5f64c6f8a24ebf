/*
 * Back button for the web page. It steps back in the WebView's history while there is an earlier
 * page, and finishes the activity when the view is null or has no earlier page.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class WebViewBackClickListener implements View.OnClickListener {

    WebViewBackClickListener(WebViewPureActivitu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.webView == null || !activity.webView.canGoBack()) {
            activity.finish();
        } else {
            activity.webView.goBack();
        }
    }

    final WebViewPureActivitu activity;
}
