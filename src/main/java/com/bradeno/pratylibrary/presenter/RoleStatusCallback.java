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
    public void onResult(boolean success, int newTaskResultCode, int resultCode, String message, BaseResponse baseResponse) {
        view.hideLoading(9);
        if (success) {
            view.onCountError(message);
        } else {
            view.onCountLoaded(resultCode, newTaskResultCode, message);
        }
    }
}
