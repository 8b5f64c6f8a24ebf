/*
 * Finishes a right check on the main thread. It first closes the progress dialog shown when the
 * item was tapped. It then opens the stored URL if the response succeeded, and otherwise passes
 * the right code and response to AuthErrorHandler.
 */
package com.bradeno.tradeowner.mine.ui;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

class SightingAuthRunnable implements Runnable {
    final SightingAuthCallback parentCallback;
    final AuthReponse response;

    SightingAuthRunnable(SightingAuthCallback parentCallback, AuthReponse response) {
        this.parentCallback = parentCallback;
        this.response = response;
    }

    @Override
    public void run() {
        parentCallback.activity.dismissProgressDialog();
        if (response.isSuccess()) {
            parentCallback.activity.openUrl(parentCallback.url);
        } else {
            AuthErrorHandler.handle(parentCallback.activity, parentCallback.rightCode, response);
        }
    }
}
