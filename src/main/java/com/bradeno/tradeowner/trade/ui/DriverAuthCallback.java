/*
 * Receives the auth library's answer for the self driver screen and reposts it to the UI thread
 * through DriverAuthResultTask, because that task updates views and shows toasts. The request code
 * is not used.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class DriverAuthCallback implements AuthCallback {
    final TradeSelfDriverActivity activity;

    DriverAuthCallback(TradeSelfDriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(int requestCode, AuthReponse authReponse) {
        activity.runOnUiThread(new DriverAuthResultTask(this, authReponse));
    }
}
