package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;

class CheckMobileCallback implements ResultCallback {

    final String code;
    final String mobile;
    final PartyEditPresenter presenter;

    /**
     * Stores mobile in code and phone in mobile, and onEditFailed receives them in that order.
     */
    CheckMobileCallback(PartyEditPresenter presenter, String mobile, String phone) {
        this.presenter = presenter;
        this.code = mobile;
        this.mobile = phone;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // Id 2 matches the showError(2) used by checkMobile, verifyMobile and verifyPhone. It is
        // hidden on both outcomes.
        presenter.view.hideLoading(2);
        if (success) {
            presenter.view.markSmsSent(msg);
        } else {
            presenter.view.onSmsSendFailed(httpStatus, msg, this.code, mobile);
        }
    }
}
