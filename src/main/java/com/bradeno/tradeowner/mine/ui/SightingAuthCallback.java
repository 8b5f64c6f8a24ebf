/*
 * Receives the result of a right query for a channel item and hands it to SightingAuthRunnable on
 * the UI thread. It keeps the right code and target URL that the runnable needs, and the event
 * type is ignored.
 */
package com.bradeno.tradeowner.mine.ui;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class SightingAuthCallback implements AuthCallback {
    final SightingChannelActivity activity;
    final String rightCode;
    final String url;

    SightingAuthCallback(SightingChannelActivity activity, String rightCode, String url) {
        this.activity = activity;
        this.rightCode = rightCode;
        this.url = url;
    }

    @Override
    public void onData(int eventType, AuthReponse authReponse) {
        activity.runOnUiThread(new SightingAuthRunnable(this, authReponse));
    }
}
