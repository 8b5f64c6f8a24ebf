/*
 * Routes the wait-pay layout's load requests to loadTrades. A false isRefresh resets offset to 0
 * for the first page; a true one requests the page at the current offset.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.view.LJRefreshLayout;

class WaitPayRefreshListener implements LJRefreshLayout.LoadMoreListener {

    final WaitPayWayBillFragment fragment;

    WaitPayRefreshListener(WaitPayWayBillFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onLoadMore(boolean isRefresh) {
        if (!isRefresh) {
            fragment.offset = 0;
        }
        fragment.loadTrades(isRefresh, fragment.offset);
    }
}
