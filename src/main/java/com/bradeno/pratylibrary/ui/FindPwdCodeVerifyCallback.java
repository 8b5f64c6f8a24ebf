/*
 * Handles the answer to the next-button query. onPartyError triggers a voice code for the current
 * SMS type, while onPartyLoaded shows the send-code-failed string resource.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.iview.PartyView;

/**
 * Send code result callback
 */
class FindPwdCodeVerifyCallback implements PartyView {

    final FindPwdCodeNextClickListener parent;

    FindPwdCodeVerifyCallback(FindPwdCodeNextClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPartyError(String mobile) {
        parent.activity.smsVerifyView.sendVoiceCode(parent.activity.smsType);
    }

    @Override
    public void onPartyLoaded(int code, String message, String type, String mobile) {
        // The server's message argument is not shown; a fixed string from resources is used
        // instead.
        parent.activity.showToast(parent.activity.getString(ResourceIds.StringRes.sendCodeFailed));
    }

    @Override
    public void showError(int code) {
    }

    @Override
    public void hideLoading(int code) {
    }
}
