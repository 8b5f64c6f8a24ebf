/*
 * Runs through refreshLayout.post, so the refresh spinner is switched on after the layout is
 * attached.
 */
package com.bradeno.pratylibrary.ui.cert;

class StartRefreshRunnable implements Runnable {
    final VehicleAuthRecordFragment fragment;

    StartRefreshRunnable(VehicleAuthRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshLayout.setRefreshing(true);
    }
}
