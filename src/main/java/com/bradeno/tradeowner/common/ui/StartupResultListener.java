/*
 * Receives the update-check outcome and calls StartupActivity.fetchData with 2000 when an update
 * was reported and 0 otherwise; the message is ignored.
 */
package com.bradeno.tradeowner.common.ui;

import com.bradeno.tradeowner.update.UpdateChecker.UpdateCallback;

class StartupResultListener implements UpdateCallback {
    final StartupActivity activity;

    StartupResultListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean hasUpdate, String message) {
        if (hasUpdate) {
            activity.fetchData(2000);
        } else {
            activity.fetchData(0);
        }
    }
}
