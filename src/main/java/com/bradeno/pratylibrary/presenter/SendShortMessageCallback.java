/*
 * Completes PartyEditPresenter.sendShortMessage, which QueryMobileCallback and
 * VerifyMobileCallback also trigger. It closes loading id 4, and success hands the server message
 * to onEditCancelled.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;

class SendShortMessageCallback implements ResultCallback {

    final String smsType;
    final PartyEditPresenter presenter;

    SendShortMessageCallback(PartyEditPresenter presenter, String smsType) {
        this.presenter = presenter;
        this.smsType = smsType;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.view.hideLoading(4);
        if (success) {
            presenter.view.onEditCancelled(msg);
        } else {
            // Failure passes the error code, the message and the smsType argument given to
            // sendShortMessage.
            presenter.view.onEditPartial(httpStatus, msg, smsType);
        }
    }
}
