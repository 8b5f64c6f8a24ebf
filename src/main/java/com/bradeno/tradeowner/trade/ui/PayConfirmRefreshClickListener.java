/*
 * Leaves the pay confirm screen through the activity's finishToDetail on click; no result is set
 * here.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class PayConfirmRefreshClickListener implements View.OnClickListener {
    final TradePayConfirmActivity activity;

    PayConfirmRefreshClickListener(TradePayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishToDetail();
    }
}
