package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;

/**
 * 重置密码回调类
 */
class ResetCodeCallback implements HttpClient2.ResultCallback {
    final CodePresenter presenter;

    ResetCodeCallback(CodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // Id 16 matches showLoading in resetCode. Success goes to onPickError with msg, and
        // failure goes to onPickFailed with httpStatus and msg.
        presenter.resetView.hideLoading(16);
        if (success) {
            presenter.resetView.onPickError(msg);
        } else {
            // 传递code以便View层处理
            presenter.resetView.onPickFailed(httpStatus, msg);
        }
    }
}
