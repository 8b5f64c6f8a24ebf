/*
 * Finishes PartyPresenter.queryRoleList by calling hideLoading(9) on the CountView given to that
 * call. It then reports success through onCountError with the message, and failure through
 * onCountLoaded with the HTTP status, request code and message.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.iview.CountView;

class RoleStatusCallback implements HttpClient2.ResultCallback {

    final PartyPresenter owner;
    final CountView view;

    RoleStatusCallback(PartyPresenter presenter, CountView countView) {
        this.owner = presenter;
        this.view = countView;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        view.hideLoading(9);
        if (success) {
            view.onCountError(msg);
        } else {
            view.onCountLoaded(httpStatus, requestCode, msg);
        }
    }
}
