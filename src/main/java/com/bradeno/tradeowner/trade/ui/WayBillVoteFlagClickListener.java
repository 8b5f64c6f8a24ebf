/*
 * Sets evaluatePrompted without opening evaluation or filtering clicks. A repeated click sets the
 * same flag again.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class WayBillVoteFlagClickListener implements View.OnClickListener {
    final WayBillDetailActivity activity;

    WayBillVoteFlagClickListener(WayBillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.evaluatePrompted = true;
    }
}
