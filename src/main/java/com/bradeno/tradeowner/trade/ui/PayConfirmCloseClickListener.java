/*
 * Closes the pay confirm screen with RESULT_OK and an empty intent, without checking any payment
 * state first.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PayConfirmCloseClickListener implements View.OnClickListener {
    final TradePayConfirmActivity activity;

    PayConfirmCloseClickListener(TradePayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }
}
