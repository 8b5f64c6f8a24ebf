/*
 * Click listener that dismisses the dialog passed at construction; the activity reference is kept
 * but the click never touches it.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements android.view.View.OnClickListener {
    final PartyInfoDetailActivity activity;
    final Dialog dialog;

    CancelDialogListener(PartyInfoDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
