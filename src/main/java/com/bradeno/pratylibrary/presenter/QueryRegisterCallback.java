/*
 * Completes queryRegister by hiding loading id 56. It then passes the raw response to
 * onRegisterResponse on success, or httpStatus and msg to onRegisterError on failure, and never
 * casts the response to a subtype.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;

/**
 * 查询邀请人回调类
 */
class QueryRegisterCallback implements HttpClient2.ResultCallback {
    final RegisterService presenter;

    QueryRegisterCallback(RegisterService presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.registerView.hideLoading(56);
        if (success) {
            presenter.registerView.onRegisterResponse(response);
        } else {
            presenter.registerView.onRegisterError(httpStatus, msg);
        }
    }
}
