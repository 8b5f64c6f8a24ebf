/*
 * Click handler for the send-code button. It queries the presenter with the entered phone number
 * and SMS type, and FindPwdCodeSendCallback, which holds this listener, decides whether an SMS is
 * actually sent.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

/**
 * Send code button click callback
 * Handles sending the verification code.
 */
class FindPwdCodeSendClickListener implements View.OnClickListener {

    final FindPwdCodeActivity activity;

    FindPwdCodeSendClickListener(FindPwdCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.codePresenter.queryPartyCert(
                activity.smsVerifyView.getPhoneNumber(),
                activity.smsType,
                new FindPwdCodeSendCallback(this)
        );
    }
}
