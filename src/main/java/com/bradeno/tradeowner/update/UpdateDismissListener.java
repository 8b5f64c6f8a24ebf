/*
 * Cancel callback for the checking-for-update loading dialog. It only dismisses that dialog; the
 * version request itself is not cancelled.
 */
package com.bradeno.tradeowner.update;

import com.bradeno.view.LoadingDialog;

class UpdateDismissListener implements LoadingDialog.CancelCallback {
    final LoadingDialog dialog;
    final UpdateChecker checker;

    UpdateDismissListener(UpdateChecker checker, LoadingDialog dialog) {
        this.checker = checker;
        this.dialog = dialog;
    }

    public void onCancelled() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
