/*
 * Starts a driver search with the trimmed input when it passes AppUtil's phone number check or its
 * card number check. Any other input shows a toast asking for a valid card or phone number.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

class SearchDriverClickListener implements View.OnClickListener {
    final TradeSearchDriverActivity activity;

    SearchDriverClickListener(TradeSearchDriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.searchInput != null) {
            String input = activity.searchInput.getText().toString().trim();
            if (AppUtil.iFphoneNmber(input) || AppUtil.isOneCardNmber(input)) {
                activity.searchDriver(input);
            } else {
                activity.showToast("请输入正确的卡号或手机号");
            }
        }
    }
}
