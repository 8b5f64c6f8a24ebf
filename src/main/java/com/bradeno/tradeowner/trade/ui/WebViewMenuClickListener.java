/*
 * Click handler that passes the clicked view to WebViewPureActivitu.showInviteMenu, which shows
 * the invite menu.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class WebViewMenuClickListener implements View.OnClickListener {

    WebViewMenuClickListener(WebViewPureActivitu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showInviteMenu(view);
    }

    final WebViewPureActivitu activity;
}
