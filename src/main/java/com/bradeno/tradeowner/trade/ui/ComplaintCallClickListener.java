/*
 * Click handler on the complaint screen that only opens the shared TradeUtils service-hours
 * dialog, passing the activity as context.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

import com.bradeno.tradeowner.trade.utils.TradeUtils;

class ComplaintCallClickListener implements View.OnClickListener {
    final ComplaintActivity activity;

    ComplaintCallClickListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TradeUtils.showServiceHoursDialog(this.activity);
    }
}
