package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.QueryVechlieCardResponse;

/**
 * 查询车牌回调类
 */
class VehicleCardCallback implements HttpClient2.ResultCallback {
    final QueryService presenter;

    VehicleCardCallback(QueryService presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // Id 40 matches queryVehicleCard. Success assumes a QueryVechlieCardResponse and passes it
        // whole. Failure sends msg only, without httpStatus or requestCode.
        presenter.vehicleCardView.hideLoading(40);
        if (success) {
            presenter.vehicleCardView.onVehicleCard((QueryVechlieCardResponse) response);
        } else {
            presenter.vehicleCardView.onVehicleCardError(msg);
        }
    }
}
