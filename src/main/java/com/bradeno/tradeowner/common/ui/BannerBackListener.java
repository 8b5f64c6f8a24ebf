/*
 * Back button for the banner page: steps back through the WebView history while there is any, and
 * finishes the activity when there is none or no WebView exists.
 */
package com.bradeno.tradeowner.common.ui;

import android.view.View;

class BannerBackListener implements View.OnClickListener {
    final BannerInfoActivity activity;

    BannerBackListener(BannerInfoActivity activity) {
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
