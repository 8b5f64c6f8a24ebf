package com.bradeno.tradeowner.trade.ui;

/**
 * Shows the refresh indicator and loads the first page of fleet drivers.
 */
class ChooseToTradeRefreshRunnable implements Runnable {

    final ChooseToTradeActivity activity;

    ChooseToTradeRefreshRunnable(ChooseToTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.loadedCount = 0;
        activity.loadMotorcades(false, 0);
    }
}
