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
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        view.hideLoading(9);
        if (success) {
            // Success gives the view only the message. Failure passes httpStatus, then
            // requestCode, then the message.
            view.onCountError(msg);
        } else {
            view.onCountLoaded(httpStatus, requestCode, msg);
        }
    }
}
