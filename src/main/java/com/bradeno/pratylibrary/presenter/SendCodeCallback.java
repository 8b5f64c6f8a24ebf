/*
 * Completes sendCode by hiding loading id 1. It then passes msg to onProfileLoaded on success, or
 * httpStatus and msg to onProfileFailed on failure, and never reads the response object.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;

/**
 * 发送验证码回调类
 */
class SendCodeCallback implements HttpClient2.ResultCallback {
    final CodePresenter presenter;

    SendCodeCallback(CodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.codeView.hideLoading(1);
        if (success) {
            presenter.codeView.onProfileLoaded(msg);
        } else {
            // 传递code以便View层处理
            presenter.codeView.onProfileFailed(httpStatus, msg);
        }
    }
}
