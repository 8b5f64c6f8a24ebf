/*
 * Turns refresh-layout events into waybill loads. A pull-to-refresh resets offset to 0 so loading
 * starts from the beginning, while a load-more keeps the current offset.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.view.LJRefreshLayout;

class WaybillRefreshListener implements LJRefreshLayout.LoadMoreListener {
    private final TradeBatchPayWaybillListActivity activity;

    WaybillRefreshListener(TradeBatchPayWaybillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(boolean isLoadingMore) {
        if (!isLoadingMore) {
            activity.offset = 0;
        }
        activity.loadBills(isLoadingMore, activity.offset);
    }
}
