package com.bradeno.tradeowner.trade.ui;

import com.bradeno.view.LJRefreshLayout;

/**
 * A pull restarts from the first page; a load-more continues from pageIndex.
 */
final class GoodsListRefreshListener implements LJRefreshLayout.LoadMoreListener {
    final GoodsListActivity activity;

    GoodsListRefreshListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(boolean isRefresh) {
        if (!isRefresh) {
            activity.pageIndex = 0;
        }
        activity.showGoodsPage(!isRefresh, activity.pageIndex);
    }
}
