/*
 * Callback for the delete request. Both outcomes close the loading view and show a toast; only
 * success reloads the list.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class ShippingAddressDeleteCallback implements ErrorCallback {
    final ShippingAddressActivity activity;

    ShippingAddressDeleteCallback(ShippingAddressActivity shippingAddressActivity) {
        activity = shippingAddressActivity;
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        activity.viewHelper.dismissLoading();
        activity.showToast(baseResponse.getMsg());
        // The reload follows the toast, so the list is refetched rather than edited in place.
        activity.loadAddresses();
    }

    @Override
    public void onFailure(int errorType, String errorMsg) {
        // On failure the shown list is left as it was.
        activity.viewHelper.dismissLoading();
        activity.showToast(errorMsg);
    }
}
