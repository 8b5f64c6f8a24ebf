/*
 * Leaves the pay confirm screen through the activity's finishToDetail on click, with no checks of
 * its own.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class PayConfirmSecondClickListener implements View.OnClickListener {
    final TradePayConfirmActivity activity;

    PayConfirmSecondClickListener(TradePayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishToDetail();
    }
}
