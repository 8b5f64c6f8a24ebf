/*
 * Passes the refresh layout's load-more events to the fragment. A fresh load (false) resets the
 * shared pageOffset to 0 before requesting, and a load-more continues from the current offset.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.view.LJRefreshLayout;

class BatchDriverRefreshListener implements LJRefreshLayout.LoadMoreListener {
    final BatchDriverListFragment fragment;
    BatchDriverRefreshListener(BatchDriverListFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onLoadMore(boolean reload) {
        if (!reload) {
            this.fragment.pageOffset = 0;
        }
        this.fragment.loadPage(reload, this.fragment.pageOffset);
    }
}
