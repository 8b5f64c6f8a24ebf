/*
 * Closes the add activity as soon as the request completes, on success and on failure alike,
 * without reading the response, error code or message.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class CertInfoAddFinishCallback implements ErrorCallback {

    final CertInfoAddActivity activity;

    CertInfoAddFinishCallback(CertInfoAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response) {
        activity.finish();
    }

    @Override
    public void onFailure(int errCode, String message) {
        activity.finish();
    }
}
