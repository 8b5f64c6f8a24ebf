/*
 * For an offline payment, the bottom button returns RESULT_OK with an empty intent and closes the
 * screen. Otherwise it leaves through finishToDetail, and no result is set here.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PayConfirmBottomClickListener implements View.OnClickListener {
    final TradePayConfirmActivity activity;

    PayConfirmBottomClickListener(TradePayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.offlinePay) {
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
        } else {
            activity.finishToDetail();
        }
    }
}
