/*
 * Receives the result of the chat permission check for PartyInfoDetailActivity and hands it to
 * PartyInfoChatResultTask on the UI thread.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

final class PartyInfoChatAuthCallback implements AuthCallback {
    final PartyInfoDetailActivity activity;

    PartyInfoChatAuthCallback(PartyInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(int resultCode, AuthReponse reponse) {
        // runOnUiThread makes the dialog and chat-opening work run on the UI thread.
        activity.runOnUiThread(new PartyInfoChatResultTask(this, reponse));
    }
}
