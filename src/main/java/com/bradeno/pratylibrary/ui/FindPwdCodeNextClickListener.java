/*
 * Click handler that asks the activity's presenter to check the entered phone number for the
 * current SMS type. It routes the answer to a FindPwdCodeVerifyCallback that holds this listener.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

/**
 * Button click callback that requests the verification code again.
 */
class FindPwdCodeNextClickListener implements View.OnClickListener {

    final FindPwdCodeActivity activity;

    FindPwdCodeNextClickListener(FindPwdCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Passing this listener lets the callback reach the activity through its parent field.
        activity.codePresenter.queryPartyCert(
                activity.smsVerifyView.getPhoneNumber(),
                activity.smsType,
                new FindPwdCodeVerifyCallback(this)
        );
    }
}
