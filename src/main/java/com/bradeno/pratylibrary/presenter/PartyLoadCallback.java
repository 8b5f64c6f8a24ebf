package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;
import com.bradeno.pratylibrary.iview.PartyView;

class PartyLoadCallback implements ResultCallback {

    final String key;
    final String value;
    final PartyView view;
    final ApiPresenter presenter;

    /**
     * Keeps key and value for the view, because the response itself is not passed on.
     */
    PartyLoadCallback(ApiPresenter presenter, PartyView view, String key, String value) {
        this.presenter = presenter;
        this.view = view;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onResult(boolean success, int code, int errorCode, String errorMessage, BaseResponse response) {
        // Hides id 2 on both outcomes. Success passes only key, and failure passes the error, then
        // value, then key.
        view.hideLoading(2);
        if (success) {
            view.onPartyError(key);
        } else {
            view.onPartyLoaded(errorCode, errorMessage, value, key);
        }
    }
}
