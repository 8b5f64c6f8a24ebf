/*
 * Dialog button handler that dismisses the dialog it was given and then calls the activity's
 * exitToLogin.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.view.View;

class DismissAndInvokeListener implements android.view.View.OnClickListener {
    final PartyInfoDetailActivity activity;
    final Dialog dialog;

    DismissAndInvokeListener(PartyInfoDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.exitToLogin();
    }
}
