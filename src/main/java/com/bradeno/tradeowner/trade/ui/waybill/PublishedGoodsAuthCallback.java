/*
 * Carries the tapped list position through the asynchronous right check. It ignores the error code
 * and posts the response with that position to the fragment's postToUi as a
 * PublishedGoodsAuthResult.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class PublishedGoodsAuthCallback implements AuthCallback {
    final int position;
    final PublishedGoodsItemClickListener owner;
    PublishedGoodsAuthCallback(PublishedGoodsItemClickListener owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onData(int errorCode, AuthReponse response) {
        this.owner.fragment.postToUi(new PublishedGoodsAuthResult(this, response));
    }
}
