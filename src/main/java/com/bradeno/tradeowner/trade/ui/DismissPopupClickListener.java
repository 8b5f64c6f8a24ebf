/*
 * Reads activity.dialog when clicked and dismisses it, so that field must be set before the click.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class DismissPopupClickListener implements android.view.View.OnClickListener {
    final PartyInfoDetailActivity activity;

    DismissPopupClickListener(PartyInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
