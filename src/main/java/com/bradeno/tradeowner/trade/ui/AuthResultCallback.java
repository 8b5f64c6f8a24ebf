/*
 * Relays an authorization result to the goods details activity by posting a runnable that carries
 * the response onto the activity's UI thread, and ignores the result code.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class AuthResultCallback implements AuthCallback {

    final GoodsDetailsActivity activity;

    AuthResultCallback(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(int code, AuthReponse authReponse) {
        activity.runOnUiThread(new GoodsDetailsAuthResultRunnable(this, authReponse));
    }
}
