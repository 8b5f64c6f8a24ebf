/*
 * Confirm-button handler: it dismisses the dialog first and then asks the Reloadable to reload, so
 * the reload work starts after the dialog begins closing.
 */
package com.bradeno.tradeowner.trade.utils;

import android.app.Dialog;
import android.view.View;

import com.bradeno.tradeowner.trade.interf.Reloadable;

final class ConfirmCallbackListener implements View.OnClickListener {
    final Dialog dialog;
    final Reloadable callback;

    ConfirmCallbackListener(Dialog dialog, Reloadable callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        callback.reload();
    }
}
