package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;
import com.bradeno.pratylibrary.iview.PartyView;

class PartyLoadCallback implements ResultCallback {

    final String mobile;
    final String type;
    final PartyView view;
    final ApiPresenter presenter;

    /**
     * Keeps mobile and type for the view, because the response itself is not passed on.
     */
    PartyLoadCallback(ApiPresenter presenter, PartyView view, String mobile, String type) {
        this.presenter = presenter;
        this.view = view;
        this.mobile = mobile;
        this.type = type;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // Hides id 2 on both outcomes. Success passes only mobile, and failure passes the error, then
        // type, then mobile.
        view.hideLoading(2);
        if (success) {
            view.onPartyError(mobile);
        } else {
            view.onPartyLoaded(httpStatus, msg, type, mobile);
        }
    }
}
