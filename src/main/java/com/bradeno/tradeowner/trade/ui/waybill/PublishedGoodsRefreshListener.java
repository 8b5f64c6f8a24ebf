/*
 * Passes load-more events to the fragment. A fresh load (false) resets pageOffset to 0 first,
 * while a load-more continues from the offset the last full page advanced.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.view.LJRefreshLayout;

class PublishedGoodsRefreshListener implements LJRefreshLayout.LoadMoreListener {
    final PublishedGoodsFragment fragment;
    PublishedGoodsRefreshListener(PublishedGoodsFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onLoadMore(boolean loadMore) {
        if (!loadMore) {
            this.fragment.pageOffset = 0;
        }
        this.fragment.loadPage(loadMore, this.fragment.pageOffset);
    }
}
