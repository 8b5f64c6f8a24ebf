/*
 * Turns on the refresh indicator of the waybill list's refresh layout. As a Runnable, it can be
 * posted to run later on the UI thread.
 */
package com.bradeno.tradeowner.trade.ui;

class RefreshStartRunnable implements Runnable {
    private final TradeBatchPayWaybillListActivity activity;

    RefreshStartRunnable(TradeBatchPayWaybillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
