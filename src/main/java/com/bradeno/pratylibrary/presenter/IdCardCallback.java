package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.QueryIDCardResponse;

/**
 * 身份证查询回调类
 */
class IdCardCallback implements HttpClient2.ResultCallback {
    final QueryService presenter;

    IdCardCallback(QueryService presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // Id 38 matches queryIdCard. Success passes the whole QueryIDCardResponse, and failure
        // passes only msg, so httpStatus and requestCode never reach the view.
        presenter.idCardView.hideLoading(38);
        if (success) {
            presenter.idCardView.onIdCard((QueryIDCardResponse) response);
        } else {
            presenter.idCardView.onIdCardError(msg);
        }
    }
}
