/*
 * Closes the pay confirm screen with result code 10, distinct from RESULT_OK (-1) and
 * RESULT_CANCELED (0), so the caller can tell this exit apart.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class BatchPayCloseClickListener implements View.OnClickListener {
    private final TradeBatchPayConfirmActivity activity;

    BatchPayCloseClickListener(TradeBatchPayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(10);
        activity.finish();
    }
}
