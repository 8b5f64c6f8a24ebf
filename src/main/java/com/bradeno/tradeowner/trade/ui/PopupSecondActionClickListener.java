/*
 * Click handler that closes PartyInfoDetailActivity's dialog, if one is showing, and then calls
 * removeAttention on the activity.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

final class PopupSecondActionClickListener implements View.OnClickListener {
    final PartyInfoDetailActivity activity;

    PopupSecondActionClickListener(PartyInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
        // removeAttention runs whether or not a dialog was open.
        activity.removeAttention();
    }
}
