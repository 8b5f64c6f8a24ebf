/*
 * Runs a friend search with the stored keyword, trimmed; an empty keyword only shows a prompt
 * toast. Old results are cleared and the adapter is notified first, so stale rows are gone while
 * the request runs.
 */
package com.bradeno.tradeowner.contact.ui;

import android.text.TextUtils;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SearchFriendActivity activity;

    SearchClickListener(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String key = activity.keyword;
        if (TextUtils.isEmpty(key)) {
            activity.showToast("请输入手机号或姓名查询!");
        } else {
            if (activity.friendList.size() > 0) {
                activity.friendList.clear();
                activity.resultAdapter.notifyDataSetChanged();
            }
            // A keyword of only spaces passes the isEmpty check and is sent as an empty string
            // after trimming.
            SearchFriendActivity.searchFriendsFor(activity, key.trim());
        }
    }
}
