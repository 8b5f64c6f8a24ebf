package com.bradeno.tradeowner.trade.ui;

/**
 * Shows the refresh indicator and loads the first page of the goods hall.
 */
class ResumeRefreshRunnable implements Runnable {

    final GoodsListActivity activity;

    ResumeRefreshRunnable(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.pageIndex = 0;
        activity.showGoodsPage(true, 0);
    }
}
