/*
 * Turns a back-press cancel of the progress dialog into a confirmation step instead of closing it.
 * The dialog is shown again if cancelling hid it, and unless the error view is up, only the
 * cancel-confirmation layout is left visible.
 */
package com.bradeno.tradeowner.update;

import android.content.DialogInterface;
import android.view.View;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final UpdateProgressDialog dialogHolder;

    DialogCancelListener(UpdateProgressDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    public void onCancel(DialogInterface dialog) {
        if (!dialogHolder.dialog.isShowing()) {
            dialogHolder.dialog.show();
        }
        // While the error layout is showing, it is left in place so its retry and cancel buttons
        // stay reachable.
        if (dialogHolder.errorLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        dialogHolder.defineCancelLayout.setVisibility(View.VISIBLE);
        dialogHolder.errorLayout.setVisibility(View.GONE);
        dialogHolder.downloadLayout.setVisibility(View.GONE);
    }
}
