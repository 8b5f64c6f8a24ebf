package com.bradeno.tradeowner.trade.ui;

import android.view.View;

/**
 * Only closes the activity's dialog; a null or hidden dialog is left alone.
 */
final class DismissPopupClickListener2 implements View.OnClickListener {
    final PartyInfoDetailActivity activity;

    DismissPopupClickListener2(PartyInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
    }
}
