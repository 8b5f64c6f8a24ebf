/*
 * Relays an insurance authorization result to the delivery fragment by posting an
 * InsuranceAuthRunnable with the response through postToUi, and ignores the result code.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class InsuranceAuthCallback implements AuthCallback {

    final DeliveryFragment fragment;

    InsuranceAuthCallback(DeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onData(int code, AuthReponse authReponse) {
        fragment.postToUi(new InsuranceAuthRunnable(this, authReponse));
    }
}
