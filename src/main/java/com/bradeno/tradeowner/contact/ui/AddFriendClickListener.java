/*
 * Opens the add-friend screen in "fromContact" mode from the contacts screen, then logs statistic
 * 616 and a "goToContact" event on the activity.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.statistic.StatisticsApi;

import org.json.JSONObject;

class AddFriendClickListener implements View.OnClickListener {
    final FriendFousActivity activity;

    AddFriendClickListener(FriendFousActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When AppUtil.clickFilter() returns true, the tap is dropped, so a fast repeat neither
        // launches a second screen nor logs again.
        if(!AppUtil.clickFilter()) {
            Intent intent = new Intent();
            intent.setClass(this.activity, AddFriendActivity.class);
            intent.putExtra("mode", "fromContact");
            this.activity.startActivity(intent);
            StatisticsApi.uploadStatistic(this.activity, 616, new JSONObject(), true);
            this.activity.onEvent("goToContact", null);
        }

    }
}
