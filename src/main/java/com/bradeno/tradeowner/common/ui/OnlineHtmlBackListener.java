/*
 * Back button for OnlineHtmlActivity: goes back in the WebView history while possible, and
 * otherwise finishes the activity, including when there is no WebView.
 */
package com.bradeno.tradeowner.common.ui;

import android.view.View;

class OnlineHtmlBackListener implements View.OnClickListener {
    final OnlineHtmlActivity activity;

    OnlineHtmlBackListener(OnlineHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
