/*
 * Receives the asynchronous publish-right check started by the publish button. It ignores the
 * error code and passes the response to the fragment's postToUi wrapped in a
 * PublishButtonAuthResult.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class PublishButtonAuthCallback implements AuthCallback {
    final PublishButtonClickListener owner;
    PublishButtonAuthCallback(PublishButtonClickListener owner) {
        super();
        this.owner = owner;
    }
    @Override
    public void onData(int errorCode, AuthReponse response) {
        this.owner.fragment.postToUi(new PublishButtonAuthResult(this, response));
    }
}
