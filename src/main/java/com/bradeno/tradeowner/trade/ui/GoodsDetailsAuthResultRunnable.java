/*
 * Applies an authorization response to the activity held by the callback: it closes the progress
 * dialog, then either offers the merged phone numbers and records the call, or passes a failed
 * response to the shared error handler.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.authlib.RightCode;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

class GoodsDetailsAuthResultRunnable implements Runnable {

    final AuthResultCallback owner;
    final AuthReponse response;

    GoodsDetailsAuthResultRunnable(AuthResultCallback owner, AuthReponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        owner.activity.dismissProgressDialog();
        // A null response only closes the dialog.
        if (response != null) {
            if (response.isSuccess()) {
                owner.activity.showPhoneChooser(owner.activity.mergePhones(owner.activity.mobileNumber, owner.activity.telephoneNumber), owner.activity.fromPartyId, owner.activity.fromOperatorId, owner.activity.goodsNote);
                // Records only the mobile number, not the merged list.
                owner.activity.recordCall(owner.activity.mobileNumber, owner.activity.fromPartyId, owner.activity.goodsSourceId, owner.activity.goodsNote);
            } else {
                AuthErrorHandler.handleError(owner.activity, RightCode.GOODS_BODADIANHUA, response);
            }
        }
    }
}
