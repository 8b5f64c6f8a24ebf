/*
 * Finishes PartyPresenter.submitBean: it calls hideLoading with 24, the number submitBean passed
 * to showError, then forwards the message to the SubmitView as a success or an error.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;

class BeanCallback implements HttpClient2.ResultCallback {

    final PartyPresenter owner;

    BeanCallback(PartyPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        owner.view.hideLoading(24);

        if (success) {
            owner.view.onSubmitSuccess(msg);
        } else {
            owner.view.onSubmitError(msg);
        }
    }
}
