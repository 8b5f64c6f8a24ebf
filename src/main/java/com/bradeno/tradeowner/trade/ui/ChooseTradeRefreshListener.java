/*
 * Handles the load-more callback of the LJRefreshLayout on the trade selection screen by asking
 * ChooseToTradeActivity to load motorcades from an offset it keeps in its own loadedCount field.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.view.LJRefreshLayout;

final class ChooseTradeRefreshListener implements LJRefreshLayout.LoadMoreListener {
    final ChooseToTradeActivity activity;

    ChooseTradeRefreshListener(ChooseToTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(boolean isRefresh) {
        // When isRefresh is false the shared offset is reset to 0 so loading starts at the first
        // item; when true the activity's current loadedCount is passed on unchanged.
        if (!isRefresh) {
            activity.loadedCount = 0;
        }
        activity.loadMotorcades(isRefresh, activity.loadedCount);
    }
}
