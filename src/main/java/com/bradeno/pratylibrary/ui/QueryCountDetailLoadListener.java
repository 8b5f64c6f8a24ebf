/*
 * Passes the refresh layout's load event to PartyQueryCountDetailActivity.loadPage, where true
 * means load more and false means refresh.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.view.LJRefreshLayout;

class QueryCountDetailLoadListener implements LJRefreshLayout.LoadMoreListener {

    final PartyQueryCountDetailActivity activity;

    QueryCountDetailLoadListener(final PartyQueryCountDetailActivity partyquerycountdetailactivity) {
        activity = partyquerycountdetailactivity;
    }

    @Override
    public void onLoadMore(boolean flag) {
        // a refresh starts again from the first page
        if (!flag)
            activity.page = 0;
        // page is the offset that the response callback advances by 10 per full page, for example
        // 20 on the third request.
        activity.loadPage(flag, activity.page);
    }
}
