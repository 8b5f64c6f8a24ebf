/*
 * Turns on the park list's refresh indicator when run, so it can be posted to the UI thread.
 */
package com.bradeno.tradeowner.contact.ui;

class NetParkRefreshRunnable implements Runnable {
    final NetParkActivity activity;

    NetParkRefreshRunnable(NetParkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
