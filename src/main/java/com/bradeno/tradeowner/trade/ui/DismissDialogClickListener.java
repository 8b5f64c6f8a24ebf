/*
 * Dismisses whatever dialog the activity's dialog field holds at click time, not one fixed at
 * construction.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class DismissDialogClickListener implements android.view.View.OnClickListener {
    final PartyInfoDetailActivity activity;

    DismissDialogClickListener(PartyInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
