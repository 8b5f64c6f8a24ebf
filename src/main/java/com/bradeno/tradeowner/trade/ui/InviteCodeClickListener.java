/*
 * Handles the invite-code entry of a popup on WebViewPureActivitu. It dismisses the popup, then
 * opens OnlineHtmlActivity with the "url" extra set to a fixed page path under
 * ServerConfig.staticHtmlUrl. The path ends in "?", so the URL carries an empty query.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.common.ui.OnlineHtmlActivity;

class InviteCodeClickListener implements android.view.View.OnClickListener {

    InviteCodeClickListener(WebViewPureActivitu activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        Intent intent = new Intent(activity, OnlineHtmlActivity.class);
        intent.putExtra("url", ServerConfig.staticHtmlUrl + "h5/view/my_refillinvitecode.html?");
        activity.startActivity(intent);
    }

    final WebViewPureActivitu activity;
    final PopupWindow popupWindow;
}
