/*
 * CountView callback for PartyLinkAddActivity. showError opens the viewHelper loading dialog with
 * the submitting text, onCountLoaded closes it and toasts the message, onCountError moves on to
 * verifyBackupSms, and hideLoading does nothing.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.iview.CountView;

class PartyLinkAddCallback implements CountView {
    final PartyLinkAddActivity activity;

    PartyLinkAddCallback(PartyLinkAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showError(int errorCode) {
        this.activity.viewHelper.showLoading(this.activity, this.activity.getString(R.string.party_link_submitting), null);
    }

    @Override
    public void onCountLoaded(int code, int requestCode, String message) {
        this.activity.viewHelper.dismissLoading();
        this.activity.showToast(message);
    }

    @Override
    public void onCountError(String message) {
        this.activity.verifyBackupSms();
    }

    @Override
    public void hideLoading(int errorCode) {
    }
}
