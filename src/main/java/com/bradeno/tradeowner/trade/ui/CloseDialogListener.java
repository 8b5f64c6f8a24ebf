/*
 * Click listener that dismisses the dialog it was built with and nothing else, leaving the
 * activity's own dialog field untouched.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements android.view.View.OnClickListener {
    final PartyInfoDetailActivity activity;
    final Dialog dialog;

    CloseDialogListener(PartyInfoDetailActivity PartyInfoDetailActivity, Dialog dialog) {
        activity = PartyInfoDetailActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
