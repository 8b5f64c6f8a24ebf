package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;

class VerifyMobileCallback implements ResultCallback {

    final String code;
    final String mobile;
    final PartyEditPresenter presenter;

    /**
     * Stores phone in mobile and mobile in code. Both branches below use them under these names.
     */
    VerifyMobileCallback(PartyEditPresenter presenter, String phone, String mobile) {
        this.presenter = presenter;
        this.mobile = phone;
        this.code = mobile;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.view.hideLoading(2);
        if (success) {
            // On success a short message goes out to the checked number before the view is told
            // the edit is done.
            presenter.sendShortMessage(mobile, code);
            presenter.view.markSmsSent(mobile);
        } else {
            presenter.view.onSmsSendFailed(httpStatus, msg, code, mobile);
        }
    }
}
