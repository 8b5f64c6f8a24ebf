/*
 * Reloads the driver's info through the activity when the refresh view is clicked, with no checks
 * of its own.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class SelfDriverRefreshClickListener implements View.OnClickListener {
    final TradeSelfDriverActivity activity;

    SelfDriverRefreshClickListener(TradeSelfDriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reloadDriverInfo();
    }
}
