package com.bradeno.tradeowner.trade.ui;

import com.bradeno.authlib.RightCode;
import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

/**
 * Result of the call right check in the goods hall. On success the call is recorded and the
 * owner's numbers are offered; the work runs on the UI thread.
 */
class AuthDataCallback implements AuthCallback, Runnable {
    final GoodsListActivity activity;
    final String goodsSourceId;
    final String operatorId;
    final String operatorName;
    final String inputDate;
    final String phoneNumber;
    final String introduceManId;
    AuthReponse response;

    AuthDataCallback(GoodsListActivity activity, String goodsSourceId, String operatorId, String operatorName,
                     String inputDate, String phoneNumber, String introduceManId) {
        this.activity = activity;
        this.goodsSourceId = goodsSourceId;
        this.operatorId = operatorId;
        this.operatorName = operatorName;
        this.inputDate = inputDate;
        this.phoneNumber = phoneNumber;
        this.introduceManId = introduceManId;
    }

    @Override
    public void onData(int requestCode, AuthReponse authReponse) {
        this.response = authReponse;
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        activity.dismissProgressDialog();
        if (activity.isFinishing() || response == null) return;
        if (response.isSuccess()) {
            activity.showFocusResult(goodsSourceId, inputDate);
            activity.appendContacts(phoneNumber, operatorId, operatorName, introduceManId);
            activity.showContacts(phoneNumber, operatorId, operatorName, introduceManId);
        } else {
            AuthErrorHandler.handleAuthFailure(activity, RightCode.GOODS_BODADIANHUA, response);
        }
    }
}
