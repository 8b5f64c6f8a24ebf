/*
 * Callback for the save or default-address request. Both outcomes close the loading view and show
 * a toast; success also reloads the list.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class ShippingAddressUpdateCallback implements ErrorCallback {
    final ShippingAddressActivity activity;

    ShippingAddressUpdateCallback(ShippingAddressActivity shippingAddressActivity) {
        activity = shippingAddressActivity;
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // The toast comes before dismissLoading here, the reverse of the failure path. Either
        // order ends with the loading view closed.
        activity.showToast(baseResponse.getMsg());
        activity.viewHelper.dismissLoading();
        activity.loadAddresses();
    }

    @Override
    public void onFailure(int errorType, String errorMsg) {
        // Failure leaves the current list unchanged.
        activity.viewHelper.dismissLoading();
        activity.showToast(errorMsg);
    }
}
