/*
 * Click handler, filtered by AppUtil.clickFilter(), that reloads the waybill for the activity's
 * current driverId. Taps the filter rejects start no extra load.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

class WayBillDetailRefreshClickListener implements View.OnClickListener {
    final WayBillDetailActivity activity;

    WayBillDetailRefreshClickListener(WayBillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtil.clickFilter()) {
            this.activity.loadWayBill(this.activity.driverId);
        }
    }
}
