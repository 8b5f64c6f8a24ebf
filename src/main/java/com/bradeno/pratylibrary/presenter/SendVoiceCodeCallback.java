/*
 * Completes PartyEditPresenter.sendVoiceCode, closing loading id 3 on both outcomes. Success
 * passes the server message to onEditError. Failure passes the code, the message and the smsType
 * given to sendVoiceCode to onEditFailed.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;

class SendVoiceCodeCallback implements ResultCallback {

    final String smsType;
    final PartyEditPresenter presenter;

    SendVoiceCodeCallback(PartyEditPresenter presenter, String smsType) {
        this.presenter = presenter;
        this.smsType = smsType;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.view.hideLoading(3);
        if (success) {
            presenter.view.onEditError(msg);
        } else {
            presenter.view.onEditFailed(httpStatus, msg, smsType);
        }
    }
}
