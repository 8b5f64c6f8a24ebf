/*
 * Closes the delivery fees screen when its back view is clicked, without setting any result before
 * finishing.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class DeliveryFeesBackClickListener implements View.OnClickListener {
    final TradeDeliveryFeesActivity activity;

    DeliveryFeesBackClickListener(TradeDeliveryFeesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
