/*
 * Completes PartyEditPresenter.verifyMobile by closing loading id 2. A passed check sends an SMS
 * to the phone through the presenter, then marks it as sent with the phone. A failed check reports
 * the code, the message, smsType and the phone.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;

class VerifyMobileCallback implements ResultCallback {

    final String smsType;
    final String phone;
    final PartyEditPresenter presenter;

    VerifyMobileCallback(PartyEditPresenter presenter, String phone, String smsType) {
        this.presenter = presenter;
        this.phone = phone;
        this.smsType = smsType;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.view.hideLoading(2);
        if (success) {
            // This opens loading id 4 and starts a second request, handled by
            // SendShortMessageCallback.
            presenter.sendShortMessage(phone, smsType);
            presenter.view.markSmsSent(phone);
        } else {
            presenter.view.onSmsSendFailed(httpStatus, msg, smsType, phone);
        }
    }
}
