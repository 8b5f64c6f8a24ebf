/*
 * Click handler that delegates straight to TradeSelfDriverActivity.refreshDriverLocation(), with
 * no click filtering.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class TradeSelfDriverClickListener implements View.OnClickListener {
    final TradeSelfDriverActivity activity;

    TradeSelfDriverClickListener(TradeSelfDriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.refreshDriverLocation();
    }
}
