/*
 * Ends a request on ApiPresenter's view by hiding loading id 8. It then reports success with msg,
 * or failure with httpStatus and msg, each together with the phone number stored when the callback
 * was built.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;

/**
 * 请求结果回调类
 */
class ItemCallback implements HttpClient2.ResultCallback {
    final ApiPresenter presenter;
    final String phone;

    ItemCallback(ApiPresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.view.hideLoading(8);
        if (success) {
            presenter.view.onAuthSuccess(msg, phone);
        } else {
            // 传递code以便View层处理
            presenter.view.onAuthFailed(httpStatus, msg, phone);
        }
    }
}
