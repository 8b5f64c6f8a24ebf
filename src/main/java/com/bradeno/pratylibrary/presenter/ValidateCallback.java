/*
 * Forwards the updateCityAndOfficeAddress result from LoginService.requestAuth to the caller's
 * ErrorCallback: onResponse with the filled response on success, onFailure with httpStatus and msg
 * otherwise.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class ValidateCallback implements HttpClient2.ResultCallback {
    final LoginService owner;
    final ErrorCallback view;

    ValidateCallback(LoginService owner, ErrorCallback view) {
        this.owner = owner;
        this.view = view;
    }

    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response){

        if (success) {
            view.onResponse(response);
        }else {
            view.onFailure(httpStatus,msg);
        }
    }
}
