/*
 * Handles the mobile-number check started by PartyEditPresenter.checkMobile, closing loading id 2
 * on both outcomes. Success marks the SMS as sent with the server message. Failure reports the
 * code, the message, the saved smsType and the phone.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;

class CheckMobileCallback implements ResultCallback {

    final String smsType;
    final String phone;
    final PartyEditPresenter presenter;

    /**
     * onSmsSendFailed receives smsType, then phone.
     */
    CheckMobileCallback(PartyEditPresenter presenter, String smsType, String phone) {
        this.presenter = presenter;
        this.smsType = smsType;
        this.phone = phone;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.view.hideLoading(2);
        if (success) {
            presenter.view.markSmsSent(msg);
        } else {
            presenter.view.onSmsSendFailed(httpStatus, msg, this.smsType, phone);
        }
    }
}
