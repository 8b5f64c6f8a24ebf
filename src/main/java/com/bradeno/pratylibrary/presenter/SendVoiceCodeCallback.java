package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;

class SendVoiceCodeCallback implements ResultCallback {

    final String code;
    final PartyEditPresenter presenter;

    SendVoiceCodeCallback(PartyEditPresenter presenter, String code) {
        this.presenter = presenter;
        this.code = code;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // Hides id 3, the one sendVoiceCode shows. This runs before either branch so the indicator
        // always clears.
        presenter.view.hideLoading(3);
        if (success) {
            presenter.view.onEditError(msg);
        } else {
            presenter.view.onEditFailed(httpStatus, msg, code);
        }
    }
}
