/*
 * Receives the auth check result and handles it on the UI thread through StrangerAuthRunnable,
 * which dismisses a dialog and may open the chat screen.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class StrangerAuthCallback implements AuthCallback {
    final StrangerInfoActivity activity;

    StrangerAuthCallback(StrangerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(int what, AuthReponse response) {
        activity.runOnUiThread(new StrangerAuthRunnable(this, response));
    }
}
