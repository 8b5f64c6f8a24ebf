/*
 * Closes the dialog and then requests a free call, unless AppUtil.clickFilter reports the click as
 * a repeat.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.Dialog;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

class FreeCallDialogCallbackClickListener implements View.OnClickListener {

    final MyMotorcadeActivity activity;
    final Dialog dialog;

    FreeCallDialogCallbackClickListener(MyMotorcadeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed even when the click is filtered out and no request is made.
        dialog.dismiss();
        if (!AppUtil.clickFilter()) {
            activity.requestCallFree();
        }
    }
}
