/*
 * Opens the membership level help page in OnlineHtmlActivity when the view is clicked.
 */
package com.bradeno.tradeowner.mine.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.common.ui.OnlineHtmlActivity;

class PartyHelpClickListener implements View.OnClickListener {
    final PartyCenterActivity activity;

    PartyHelpClickListener(PartyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The page path and type=1 are appended to the static HTML base from ServerConfig, and the
        // activity receives the result under the "url" extra together with a fixed title.
        String url = ServerConfig.staticHtmlUrl + "h5/view/p_vipHelp.html?type=1";
        Intent intent = new Intent(activity, OnlineHtmlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "会员等级说明");
        activity.startActivity(intent);
    }
}
