/*
 * Handles taps on the recommended friend list. Taps on header rows, or taps that
 * AppUtil.clickFilter rejects, are ignored. Otherwise the row's ChatMessage extra goes to a new
 * RecommendedFollowCallback to load that party's info, and goToUserInfoRecommended is logged.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.contact.entity.ChatMessage;

class RecommendedItemClickListener implements AdapterView.OnItemClickListener {
    final RecommendedActivity activity;

    RecommendedItemClickListener(RecommendedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows come before the data, so they are subtracted first. Example: with one
        // header, position 3 maps to friendList index 2, and position 0 gives -1, which is
        // ignored.
        int index = position - activity.friendListView.getHeaderViewsCount();
        if (index < 0 || AppUtil.clickFilter()) {
            return;
        }

        ChatMessage message = (ChatMessage) activity.friendList.get(index);
        RecommendedFollowCallback callback = new RecommendedFollowCallback(this);
        callback.load(activity, message.getExtra(), null);
        activity.onEvent("goToUserInfoRecommended", "goToUserInfoRecommended");
    }
}
