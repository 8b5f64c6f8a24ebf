/*
 * Completes PartyEditPresenter.verifyPhone, closing loading id 2 on both outcomes; no further
 * request follows. The constructor takes phone before smsType, while onSmsSendFailed gets smsType
 * before phone.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;

class VerifyPhoneCallback implements ResultCallback {

    final String smsType;
    final String phone;
    final PartyEditPresenter presenter;

    VerifyPhoneCallback(PartyEditPresenter presenter, String phone, String smsType) {
        this.presenter = presenter;
        this.phone = phone;
        this.smsType = smsType;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.view.hideLoading(2);
        // Unlike VerifyMobileCallback, success sends no message. It reports phone and smsType to
        // onEditSaved, then calls markSmsSent.
        if (success) {
            presenter.view.onEditSaved(phone, smsType);
            presenter.view.markSmsSent(phone);
        } else {
            presenter.view.onSmsSendFailed(httpStatus, msg, smsType, phone);
        }
    }
}
