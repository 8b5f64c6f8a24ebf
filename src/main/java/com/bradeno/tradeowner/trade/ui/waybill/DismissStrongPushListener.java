/*
 * Click listener that dismisses the delivery fragment's strong push dialog; strongPushDialog must
 * already be set when the click arrives.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;

class DismissStrongPushListener implements View.OnClickListener {

    final DeliveryFragment deliveryFragment;

    DismissStrongPushListener(DeliveryFragment deliveryFragment) {
        this.deliveryFragment = deliveryFragment;
    }

    @Override
    public void onClick(View v) {
        deliveryFragment.strongPushDialog.dismiss();
    }
}
