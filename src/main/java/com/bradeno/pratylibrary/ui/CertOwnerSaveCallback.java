/*
 * Handles the reply to an owner save request: both outcomes dismiss the loading dialog and toast a
 * message, and only success goes on to reload the address via loadAddress.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class CertOwnerSaveCallback implements ErrorCallback {
    final CertOwnerMainActivity activity;
    CertOwnerSaveCallback(CertOwnerMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response) {
        activity.loadingDialog.dismiss();
        activity.showToast(response.getMsg());
        activity.loadAddress();
    }

    @Override
    public void onFailure(int errorCode, String errMsg) {
        activity.loadingDialog.dismiss();
        activity.showToast(errMsg);
    }
}
