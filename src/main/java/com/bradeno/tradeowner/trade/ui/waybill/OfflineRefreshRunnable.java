/*
 * Posted from onViewCreated so the refreshing state is set later on the UI thread, after the
 * current view setup has finished.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

class OfflineRefreshRunnable implements Runnable {

    final OfflineWayBillFragment fragment;

    OfflineRefreshRunnable(OfflineWayBillFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
