/*
 * Completes UserInfoPresenter.updateOperator by closing loading id 35. Success passes the server
 * message and the stored password to onPasswordChanged, and failure passes only the message.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;

class UpdateOperatorCallback implements ResultCallback {

    /**
     * Holds the oldPass argument, not the new password.
     */
    final String password;
    final UserInfoPresenter presenter;

    UpdateOperatorCallback(UserInfoPresenter presenter, String oldPass) {
        this.presenter = presenter;
        this.password = oldPass;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.passwordView.hideLoading(35);
        if (success) {
            presenter.passwordView.onPasswordChanged(msg, password);
        } else {
            presenter.passwordView.onPasswordError(msg);
        }
    }
}
