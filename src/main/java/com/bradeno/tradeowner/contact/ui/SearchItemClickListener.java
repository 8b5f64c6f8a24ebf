/*
 * Loads party info for a tapped search result through a new SearchAddCallback, passing the
 * entity's party id and operator id. Taps that AppUtil.clickFilter rejects are dropped.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.contact.entity.AddFriendEntity;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFriendActivity activity;

    SearchItemClickListener(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppUtil.clickFilter()) {
            return;
        }

        // The list's header rows are subtracted so the position indexes friendList directly.
        int index = position - activity.resultListView.getHeaderViewsCount();
        AddFriendEntity entity = (AddFriendEntity) activity.friendList.get(index);

        SearchAddCallback callback = new SearchAddCallback(this);
        callback.load(activity, entity.getPartyid(), entity.getOperatorid());
    }
}
