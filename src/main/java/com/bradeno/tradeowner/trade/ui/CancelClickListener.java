package com.bradeno.tradeowner.trade.ui;

import android.app.Activity;
import android.view.View;

/**
 * Cancel also returns RESULT_OK, the same code as a successful submit.
 */
class CancelClickListener implements android.view.View.OnClickListener {
    private final TradeActivity activity;

    CancelClickListener(TradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
