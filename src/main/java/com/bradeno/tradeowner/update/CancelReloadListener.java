/*
 * Handles the cancel button on the download-error view in the same way as the plain cancel button:
 * dismiss, null the holder's dialog, then notify the listener's onCancel if it is set.
 */
package com.bradeno.tradeowner.update;

import android.view.View;

// 失败的
class CancelReloadListener implements View.OnClickListener {
    final UpdateProgressDialog dialogHolder;

    CancelReloadListener(UpdateProgressDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    public void onClick(View v) {
        dialogHolder.dialog.dismiss();
        dialogHolder.dialog = null;

        if (dialogHolder.listener != null) {
            dialogHolder.listener.onCancel();
        }
    }
}
