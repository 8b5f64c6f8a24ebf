/*
 * Reports an ApiPresenter request result to its view after closing loading id 17. Success passes
 * the server message and the stored phone to onAuthSuccess. Failure passes the HTTP status, the
 * message and the phone to onAuthFailed.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;

class RequestCodeCallback implements ResultCallback {

    final String phone;
    final ApiPresenter presenter;

    RequestCodeCallback(ApiPresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.view.hideLoading(17);
        if (success) {
            presenter.view.onAuthSuccess(msg, phone);
        } else {
            presenter.view.onAuthFailed(httpStatus, msg, phone);
        }
    }
}
