/*
 * When the loading dialog is cancelled, dismisses the stranger info screen's progressHelper.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.view.LoadingDialog;

class StrangerDialogCallback implements LoadingDialog.CancelCallback {
    final StrangerInfoActivity activity;

    StrangerDialogCallback(StrangerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled() {
        activity.progressHelper.dismiss();
    }
}
