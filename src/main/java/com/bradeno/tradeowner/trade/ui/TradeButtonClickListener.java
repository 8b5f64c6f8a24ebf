/*
 * Forwards a tap on the trade button to TradeActivity.submit(), which holds all of the submit
 * logic.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class TradeButtonClickListener implements android.view.View.OnClickListener {
    private final TradeActivity activity;

    TradeButtonClickListener(TradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
