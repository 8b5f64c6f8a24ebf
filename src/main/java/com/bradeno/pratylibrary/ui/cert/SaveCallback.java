/*
 * Request callback for the vehicle licence form that dismisses the loading dialog first in both
 * cases. It then shows the error message on failure or calls saveDraft on success, ignoring the
 * response body.
 */
package com.bradeno.pratylibrary.ui.cert;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class SaveCallback implements ErrorCallback {
    final VehicleLicenseFragment owner;

    SaveCallback(VehicleLicenseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        this.owner.loadingDialog.dismiss();
        this.owner.showToast(errorMsg);
    }

    @Override
    public void onResponse(BaseResponse response) {
        this.owner.loadingDialog.dismiss();
        this.owner.saveDraft();
    }
}
