package com.bradeno.tradeowner.trade.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

class WayBillListBackListener implements View.OnClickListener {
    final WayBillListActivity activity;

    WayBillListBackListener(WayBillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Back reports RESULT_OK only when the screen was opened with offPayFrom "offpay".
        // Otherwise it simply finishes.
        if (!TextUtils.isEmpty(this.activity.offPayFrom)
                && "offpay".equals(this.activity.offPayFrom)) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } else {
            this.activity.finish();
        }
    }
}
