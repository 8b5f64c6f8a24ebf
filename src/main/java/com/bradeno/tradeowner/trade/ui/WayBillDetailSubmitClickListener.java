/*
 * Filtered click that opens the call list with only the driver's phone, empty strings for the
 * other three arguments and false as the flag.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

class WayBillDetailSubmitClickListener implements View.OnClickListener {
    final WayBillDetailActivity activity;

    WayBillDetailSubmitClickListener(WayBillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtil.clickFilter()) {
            this.activity.showCallPhoneList(this.activity.driverPhone, "", "", "", false);
        }
    }
}
