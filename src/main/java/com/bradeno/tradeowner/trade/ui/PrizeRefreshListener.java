/*
 * Forwards the refresh layout's load callback to FirstPagePrizeActivity.loadPrizes, passing on the
 * flag that tells a full refresh from loading more items.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.view.LJRefreshLayout;

class PrizeRefreshListener implements LJRefreshLayout.LoadMoreListener {

    PrizeRefreshListener(FirstPagePrizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(boolean refresh) {
        activity.loadPrizes(refresh);
    }

    final FirstPagePrizeActivity activity;
}
