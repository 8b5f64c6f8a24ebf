/*
 * Connects the SwipeRefreshLayout pull gesture to LJRefreshLayout's loadMoreListener.
 */
package com.bradeno.view;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final LJRefreshLayout refreshLayout;
    RefreshListener(LJRefreshLayout ljRefreshLayout){
        refreshLayout = ljRefreshLayout;
    }

    @Override
    public void onRefresh() {
        if (refreshLayout.loadMoreListener != null) {
            // Pull-to-refresh is reported as onLoadMore(false); without a listener nothing happens.
            refreshLayout.loadMoreListener.onLoadMore(false);
        }
    }
}
