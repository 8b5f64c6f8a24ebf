package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;

class SubmitResultCallback implements ResultCallback {

    final SubmitWithCheckCallback owner;

    /**
     * Reads presenter and mobile through the check callback, so both stages report the same value
     * to the view.
     */
    SubmitResultCallback(SubmitWithCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        owner.presenter.view.hideLoading(17);
        if (success) {
            owner.presenter.view.onAuthSuccess(msg, owner.mobile);
        } else {
            owner.presenter.view.onAuthFailed(httpStatus, msg, owner.mobile);
        }
    }
}
