/*
 * Receives the result of the phone-call permission check for PartyInfoDetailActivity and hands it
 * to PartyInfoAuthResultTask on the UI thread.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

final class PartyInfoAuthCallback implements AuthCallback {
    final PartyInfoDetailActivity activity;

    PartyInfoAuthCallback(PartyInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(int resultCode, AuthReponse reponse) {
        // runOnUiThread lets the task dismiss dialogs and start calls on the UI thread, whichever
        // thread onData runs on.
        activity.runOnUiThread(new PartyInfoAuthResultTask(this, reponse));
    }
}
