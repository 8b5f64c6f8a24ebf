/*
 * Handles the result of the send-code click. When the presenter reports onPartyError, an SMS code
 * is sent to the phone and allowSubmit is cleared. On onPartyLoaded, the server message is toasted
 * instead.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.iview.PartyView;

/**
 * Send code result callback
 */
class FindPwdCodeSendCallback implements PartyView {

    final FindPwdCodeSendClickListener parent;

    FindPwdCodeSendCallback(FindPwdCodeSendClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPartyError(String mobile) {
        parent.activity.smsVerifyView.sendPhoneCode(parent.activity.smsType);
        parent.activity.allowSubmit = false;
    }

    @Override
    public void onPartyLoaded(int code, String message, String type, String mobile) {
        parent.activity.showToast(message);
    }

    @Override
    public void showError(int code) {
    }

    @Override
    public void hideLoading(int code) {
    }
}
