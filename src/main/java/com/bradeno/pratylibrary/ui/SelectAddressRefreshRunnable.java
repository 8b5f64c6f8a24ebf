/*
 * When run, sets SelectAddressActivity's refresh layout to refreshing. It must run on the UI
 * thread because it touches a view.
 */
package com.bradeno.pratylibrary.ui;

class SelectAddressRefreshRunnable implements Runnable {
    final SelectAddressActivity activity;

    SelectAddressRefreshRunnable(SelectAddressActivity selectAddressActivity) {
        activity = selectAddressActivity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
