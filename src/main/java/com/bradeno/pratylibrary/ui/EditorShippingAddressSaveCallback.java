/*
 * Handles the outcome of saving a shipping address. Both outcomes first dismiss the activity's
 * view helper. Success then shows a saved toast, sets RESULT_OK and finishes, while failure shows
 * the server's error text and keeps the screen open.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

/**
 * 保存地址回调
 */
class EditorShippingAddressSaveCallback implements ErrorCallback {

    final EditorShippingAddressActivity activity;

    EditorShippingAddressSaveCallback(EditorShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response) {
        activity.viewHelper.dismiss();
        activity.showToast("保存成功");
        Intent intent = new Intent();
        // The result is set before finish so that the calling screen receives RESULT_OK; the
        // Intent carries no extras.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.viewHelper.dismiss();
        activity.showToast(errorMsg);
    }
}
