/*
 * Share button for OnlineHtmlActivity; each click is handed entirely to the activity's
 * shareQQandWeixin method.
 */
package com.bradeno.tradeowner.common.ui;

import android.view.View;

class OnlineHtmlShareListener implements View.OnClickListener {
    final OnlineHtmlActivity activity;

    OnlineHtmlShareListener(OnlineHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 分享QQ和微信
        activity.shareQQandWeixin();
    }
}
