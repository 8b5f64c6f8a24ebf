/*
 * Receives the result of a party check in the find-password code flow. The error path forwards the
 * phone number, the typed code and the SMS type to queryProductRoles, with the activity as the
 * next receiver. The loaded path only toasts the server message.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.iview.PartyView;

/**
 * Callback that submits the entered code for verification.
 */
class FindPwdCodeResultCallback implements PartyView {

    final FindPwdCodeActivity activity;

    FindPwdCodeResultCallback(FindPwdCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPartyError(String mobile) {
        activity.codePresenter.queryProductRoles(
                activity.smsVerifyView.getPhoneNumber(),
                activity.smsVerifyView.getSmsCode(),
                activity.smsType,
                activity
        );
    }

    @Override
    public void onPartyLoaded(int code, String message, String type, String mobile) {
        activity.showToast(message);
    }

    /**
     * Error and loading states are deliberately left empty here.
     */
    @Override
    public void showError(int code) {
    }

    @Override
    public void hideLoading(int code) {
    }
}
