/*
 * Closes the booking screen with result code 10, a custom value distinct from RESULT_OK (-1) and
 * RESULT_CANCELED (0), so the caller can tell this exit apart.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class BatchBookingCloseClickListener implements View.OnClickListener {
    private final TradeBatchBookingActivity activity;

    BatchBookingCloseClickListener(TradeBatchBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(10);
        activity.finish();
    }
}
