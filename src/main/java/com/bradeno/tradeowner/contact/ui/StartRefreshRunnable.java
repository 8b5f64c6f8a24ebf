/*
 * When run, switches the activity's refresh layout into its refreshing state.
 */
package com.bradeno.tradeowner.contact.ui;

class StartRefreshRunnable implements Runnable {

    final MyMotorcadeActivity activity;

    StartRefreshRunnable(MyMotorcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
