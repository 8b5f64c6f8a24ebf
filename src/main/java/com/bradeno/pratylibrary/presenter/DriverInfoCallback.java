package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.QueryDriverInfoResponse;

/**
 * 查询司机信息回调类
 */
class DriverInfoCallback implements HttpClient2.ResultCallback {
    final QueryService presenter;

    DriverInfoCallback(QueryService presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // Id 41 matches queryDriverInfo. Success assumes a QueryDriverInfoResponse and hands it
        // over whole. Failure reports msg alone, and httpStatus is not passed.
        presenter.driverInfoView.hideLoading(41);
        if (success) {
            presenter.driverInfoView.onDriverInfo((QueryDriverInfoResponse) response);
        } else {
            presenter.driverInfoView.onDriverInfoError(msg);
        }
    }
}
