/*
 * Finishes a submit request for PartyCountPresenter. It hides loading tag 9, then shows the server
 * message on success, or passes status, request code and message to onPartyCountFailure on
 * failure.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;

class SubmitCallback implements HttpClient2.ResultCallback {
    final PartyCountPresenter owner;

    SubmitCallback(PartyCountPresenter owner) {
        this.owner = owner;
    }

    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response){
        owner.view.hideLoading(9);
        if (success) {
            owner.view.onPickSuccess(msg);
        } else {
            owner.view.onPartyCountFailure(httpStatus, requestCode, msg);
        }
    }
}
