package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;

class VerifyPhoneCallback implements ResultCallback {

    final String code;
    final String mobile;
    final PartyEditPresenter presenter;

    /**
     * Stores phone in mobile and mobile in code, the same as VerifyMobileCallback.
     */
    VerifyPhoneCallback(PartyEditPresenter presenter, String phone, String mobile) {
        this.presenter = presenter;
        this.mobile = phone;
        this.code = mobile;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.view.hideLoading(2);
        // Unlike VerifyMobileCallback, success sends no message. It reports number and code to
        // onEditSaved, then calls onEditDone.
        if (success) {
            presenter.view.onEditSaved(mobile, code);
            presenter.view.markSmsSent(mobile);
        } else {
            presenter.view.onSmsSendFailed(httpStatus, msg, code, mobile);
        }
    }
}
