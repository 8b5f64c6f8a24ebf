/*
 * Hides the loading id 66 that queryCount showed. On success it assumes the response is a
 * QueryCountResponse and passes its data to the SMS view. On failure it passes the response
 * object's own message, not msg.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.QueryCountResponse;

/**
 * 数量查询回调
 */
class CountCallback implements HttpClient2.ResultCallback {
    final QueryService presenter;

    CountCallback(QueryService presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.countView.hideLoading(66);
        if (success) {
            presenter.countView.onSmsSent(((QueryCountResponse) response).getData());
        } else {
            presenter.countView.onSmsFailed(response.getMsg());
        }
    }
}
