/*
 * Forwards the click to the activity's confirmGiveUp, with no checks or state changes of its own.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class PayConfirmFirstClickListener implements View.OnClickListener {
    final TradePayConfirmActivity activity;

    PayConfirmFirstClickListener(TradePayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmGiveUp();
    }
}
