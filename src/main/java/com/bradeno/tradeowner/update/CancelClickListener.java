/*
 * Handles the cancel button of the download view: it closes the progress dialog and clears the
 * holder's dialog reference, so a later show() builds a new one. It then forwards onCancel to the
 * holder's listener if one is set.
 */
package com.bradeno.tradeowner.update;

import android.view.View;

// 取消
class CancelClickListener implements View.OnClickListener {
    final UpdateProgressDialog dialogHolder;

    CancelClickListener(UpdateProgressDialog dialogHolder) {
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
