/*
 * Receives the authorization response for RadioActivity and, unless the activity is finishing,
 * passes it to a RadioAuthRunnable run through runOnUiThread, so its dialog work happens on the UI
 * thread.
 */
package com.bradeno.square.ui.activity;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class RadioAuthCallback implements AuthCallback {
    final RadioActivity activity;

    RadioAuthCallback(RadioActivity radioActivity) {
        activity = radioActivity;
    }

    @Override
    public void onData(int requestId, AuthReponse reponse) {
        if(!activity.isFinishing()) {
            activity.runOnUiThread(new RadioAuthRunnable(this, reponse));
        }
    }
}
