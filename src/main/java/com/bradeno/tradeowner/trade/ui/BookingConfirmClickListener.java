/*
 * On confirm, marks the booking screen's result as OK with an empty intent, then hands control to
 * the activity's openWayBillDetail.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class BookingConfirmClickListener implements View.OnClickListener {
    final TradeBookingActivity activity;

    BookingConfirmClickListener(TradeBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result is set before openWayBillDetail runs, so it is already in place whatever that
        // call does next.
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.openWayBillDetail();
    }
}
