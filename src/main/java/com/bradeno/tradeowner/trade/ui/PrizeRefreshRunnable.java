/*
 * Runnable that only switches FirstPagePrizeActivity's refresh layout into the refreshing state
 * when run.
 */
package com.bradeno.tradeowner.trade.ui;

class PrizeRefreshRunnable implements Runnable {

    PrizeRefreshRunnable(FirstPagePrizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }

    final FirstPagePrizeActivity activity;
}
