/*
 * Closes the booking screen when its back view is clicked, without setting any result before
 * finishing.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class BookingBackClickListener implements View.OnClickListener {
    final TradeBookingActivity activity;

    BookingBackClickListener(TradeBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
