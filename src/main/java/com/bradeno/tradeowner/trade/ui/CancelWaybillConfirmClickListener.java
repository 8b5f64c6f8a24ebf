/*
 * Confirm button of the cancel dialog. It reaches the detail activity through the parent
 * listener's field and calls refresh(), nothing else.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class CancelWaybillConfirmClickListener implements View.OnClickListener {
    final CancelWaybillClickListener parentListener;

    CancelWaybillConfirmClickListener(CancelWaybillClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(View view) {
        this.parentListener.activity.refresh();
    }
}
