/*
 * Receives an auth result and passes it, with a reference to itself, to an AuthResponseRunnable
 * run on the detail activity's UI thread, so the response handling can touch views.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class AuthResponseCallback implements AuthCallback {
    final PartyInfoDetailActivity activity;

    AuthResponseCallback(PartyInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(int requestCode, AuthReponse authReponse) {
        activity.runOnUiThread(new AuthResponseRunnable(this, authReponse));
    }
}
