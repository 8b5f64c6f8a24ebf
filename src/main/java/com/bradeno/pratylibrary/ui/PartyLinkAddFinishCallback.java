/*
 * CountView callback for PartyLinkAddActivity. onCountLoaded dismisses the loading dialog and
 * toasts the message, and onCountError calls submitLink(true). Unlike PartyLinkAddCallback,
 * showError here opens no dialog.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.iview.CountView;

class PartyLinkAddFinishCallback implements CountView {
    final PartyLinkAddActivity activity;

    PartyLinkAddFinishCallback(PartyLinkAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showError(int errorCode) {
    }

    @Override
    public void onCountLoaded(int code, int requestCode, String message) {
        this.activity.viewHelper.dismissLoading();
        this.activity.showToast(message);
    }

    @Override
    public void onCountError(String message) {
        this.activity.submitLink(true);
    }

    @Override
    public void hideLoading(int errorCode) {
    }
}
