/*
 * Forwards a code request's result to the view. Success passes the filled response to onResponse;
 * failure passes httpStatus and msg to onFailure. requestCode is ignored.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class CodeCallback implements HttpClient2.ResultCallback {
    final LoginService owner;
    final ErrorCallback view;

    CodeCallback(LoginService owner, ErrorCallback view) {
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
