package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.RegisterResponse;

/**
 * 注册回调类
 */
class RegisterCallback2 implements HttpClient2.ResultCallback {
    final RegisterService presenter;

    RegisterCallback2(RegisterService presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // Id 21 is shared with registerWithRole, so either callback clears it. Success assumes a
        // RegisterResponse, and failure passes httpStatus and msg.
        presenter.registerView.hideLoading(21);
        if (success) {
            presenter.registerView.onRegisterSuccess((RegisterResponse) response);
        } else {
            presenter.registerView.onRegisterFailed(httpStatus, msg);
        }
    }
}
