/*
 * Receives an auth result and posts its handling to the UI thread with runOnUiThread, since the
 * runnable shows dialogs and dials. taskId is not read.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class WayBillDetailAuthCallback implements AuthCallback {
    final WayBillDetailActivity activity;

    WayBillDetailAuthCallback(WayBillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(int taskId, AuthReponse response) {
        activity.runOnUiThread(new WayBillDetailAuthRunnable(this, response));
    }
}
