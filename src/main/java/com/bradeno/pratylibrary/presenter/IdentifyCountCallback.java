package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;
import com.bradeno.pratylibrary.iview.CountView;

class IdentifyCountCallback implements ResultCallback {

    final CountView view;
    final ApiPresenter presenter;

    IdentifyCountCallback(ApiPresenter presenter, CountView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onResult(boolean success, int code, int errorCode, String errorMessage, BaseResponse response) {
        view.hideLoading(9);
        if (success) {
            // Success gives the view only the message. Failure passes errorCode, then the result
            // code, then the message.
            view.onCountError(errorMessage);
        } else {
            view.onCountLoaded(errorCode, code, errorMessage);
        }
    }
}
