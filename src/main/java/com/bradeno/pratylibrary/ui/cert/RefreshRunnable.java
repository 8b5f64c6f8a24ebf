/*
 * Runnable posted by the record fragment; all it does is switch the refresh layout into the
 * refreshing state.
 */
package com.bradeno.pratylibrary.ui.cert;

class RefreshRunnable implements Runnable {
    final DriverLicenseAuthRecordFragment host;

    RefreshRunnable(DriverLicenseAuthRecordFragment host) {
        this.host=host;
    }

    @Override
    public void run() {
        host.refreshLayout.setRefreshing(true);
    }
}
