package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.QueryDrivingPermitResponse;

/**
 * 查询驾驶证回调类
 */
class DrivingPermitCallback implements HttpClient2.ResultCallback {
    final QueryService presenter;

    DrivingPermitCallback(QueryService presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // Id 39 matches queryDrivingPermit. Success assumes a QueryDrivingPermitResponse and
        // passes it whole. Failure sends msg only, without httpStatus or requestCode.
        presenter.drivingPermitView.hideLoading(39);
        if (success) {
            presenter.drivingPermitView.onDrivingPermit((QueryDrivingPermitResponse) response);
        } else {
            presenter.drivingPermitView.onDrivingPermitError(msg);
        }
    }
}
