/*
 * Completes verifyCode by hiding loading id 6. It then reports msg to onProfileLoaded on success,
 * or httpStatus and msg to onProfileFailed on failure, the same view calls that SendCodeCallback
 * makes for id 1.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;

/**
 * 校验验证码回调类
 */
class VerifyCodeCallback2 implements HttpClient2.ResultCallback {
    final CodePresenter presenter;

    VerifyCodeCallback2(CodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.codeView.hideLoading(6);
        if (success) {
            presenter.codeView.onProfileLoaded(msg);
        } else {
            // 传递code以便View层处理
            presenter.codeView.onProfileFailed(httpStatus, msg);
        }
    }
}
