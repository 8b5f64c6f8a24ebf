/*
 * First stage of a two-request chain for ApiPresenter. When the check succeeds, it asks the
 * presenter's repository to update the operator level with the kept mobile, code and level, and
 * SubmitResultCallback reports that second result. A failed check ends the chain here.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;

class SubmitWithCheckCallback implements ResultCallback {

    final String mobile;
    final String identifyCode;
    final String level;
    final ApiPresenter presenter;

    SubmitWithCheckCallback(ApiPresenter presenter, String mobile, String identifyCode, String level) {
        this.presenter = presenter;
        this.mobile = mobile;
        this.identifyCode = identifyCode;
        this.level = level;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        if (success) {
            presenter.repository.updateOperatorLevel(presenter.context, mobile, identifyCode, level, new SubmitResultCallback(this));
        } else {
            // Loading id 17 is closed here only on failure. On success it stays open until
            // SubmitResultCallback closes it.
            presenter.view.hideLoading(17);
            presenter.view.onAuthFailed(httpStatus, msg, mobile);
        }
    }
}
