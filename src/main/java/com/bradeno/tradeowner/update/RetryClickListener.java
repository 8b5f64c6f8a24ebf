/*
 * Retry button of the error view: it dismisses and drops the dialog only while it is still
 * showing. It then asks the listener to retry, which in ProgressDialogActionListener restarts
 * downloadApk with a new dialog.
 */
package com.bradeno.tradeowner.update;

import android.view.View;

// 失败的
class RetryClickListener implements View.OnClickListener {
    final UpdateProgressDialog dialogHolder;

    RetryClickListener(UpdateProgressDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    public void onClick(View v) {
        if (dialogHolder.dialog != null && dialogHolder.dialog.isShowing()) {
            dialogHolder.dialog.dismiss();
            dialogHolder.dialog = null;
        }
        if (dialogHolder.listener != null) {
            dialogHolder.listener.onRetry();
        }
    }
}
