package com.bradeno.tradeowner.trade.ui;

import android.widget.AbsListView;

import com.bradeno.view.LJRefreshLayout;

/**
 * The driver list has no header that follows the scroll, so scrolling changes nothing here.
 */
class ChooseToTradeScrollListener implements LJRefreshLayout.ScrollListener {

    final ChooseToTradeActivity activity;

    ChooseToTradeScrollListener(ChooseToTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
