/*
 * Closes PartyInfoDetailActivity's shared dialog on click, if a dialog exists and is showing, and
 * does nothing else.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

final class ConfirmDialogCancelClickListener implements View.OnClickListener {
    final PartyInfoDetailActivity activity;

    ConfirmDialogCancelClickListener(PartyInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check covers the case where no dialog has been created yet.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
    }
}
