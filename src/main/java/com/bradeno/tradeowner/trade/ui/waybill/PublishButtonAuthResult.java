/*
 * Acts on the outcome of the publish-right check. Success opens a blank publish page; failure
 * passes the response to AuthErrorHandler with the GOODS_FABUHUOYUAN right code. The fragment is
 * reached through the callback and then its click listener.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.authlib.RightCode;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

class PublishButtonAuthResult implements Runnable {
    final AuthReponse response;
    final PublishButtonAuthCallback owner;
    PublishButtonAuthResult(PublishButtonAuthCallback owner, AuthReponse response) {
        super();
        this.owner = owner;
        this.response = response;
    }
    @Override
    public void run() {
        if (this.response.isSuccess()) {
            this.owner.owner.fragment.openPublishPage();
        } else {
            AuthErrorHandler.handle(this.owner.owner.fragment.getActivity(), RightCode.GOODS_FABUHUOYUAN, this.response);
        }
    }
}
