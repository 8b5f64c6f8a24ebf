/*
 * Bridges the refresh layout to ChooseToTradeActivity: a false flag resets loadedCount to 0, so
 * that load starts from offset 0, while true continues from the current count.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.view.LJRefreshLayout;

class PullRefreshListener implements LJRefreshLayout.LoadMoreListener {
    final ChooseToTradeActivity activity;

    PullRefreshListener(ChooseToTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(boolean flag) {
        if (!flag) {
            activity.loadedCount = 0;
        }
        activity.loadMotorcades(flag, activity.loadedCount);
    }
}
