package com.bradeno.tradeowner.trade.ui;

import android.view.View;

/**
 * Cancel also returns RESULT_OK (-1), the same code as a successful submit.
 */
class CancelClickListener implements android.view.View.OnClickListener {
    private final TradeActivity activity;

    CancelClickListener(TradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(-1);
        activity.finish();
    }
}
