package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;

class SubmitWithCheckCallback implements ResultCallback {

    final String first;
    final String second;
    final String third;
    final ApiPresenter presenter;

    SubmitWithCheckCallback(ApiPresenter presenter, String nick, String icon, String birth) {
        this.presenter = presenter;
        this.first = nick;
        this.second = icon;
        this.third = birth;
    }

    @Override
    public void onResult(boolean success, int code, int errorCode, String errorMessage, BaseResponse response) {
        // Loading stays on after a successful check, because the chained update's callback hides
        // id 17. Only failure hides it here.
        if (success) {
            presenter.repository.updateOperatorLevel(presenter.context, first, second, third, new SubmitResultCallback(this));
        } else {
            presenter.view.hideLoading(17);
            presenter.view.onAuthFailed(errorCode, errorMessage, first);
        }
    }
}
