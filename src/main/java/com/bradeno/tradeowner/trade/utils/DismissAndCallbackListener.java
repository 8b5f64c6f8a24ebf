/*
 * Click handler that dismisses its dialog and then calls reload() on the supplied Reloadable, so
 * the owner refreshes only after the dialog has been told to close.
 */
package com.bradeno.tradeowner.trade.utils;

import android.app.Dialog;
import android.view.View;

import com.bradeno.tradeowner.trade.interf.Reloadable;

final class DismissAndCallbackListener implements View.OnClickListener {
    final Dialog         dialog;
    final Reloadable callback;

    DismissAndCallbackListener(Dialog dialog, Reloadable callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        callback.reload();
    }
}
