/*
 * Click listener for the fully verified label; it shows the auth tip on the identify text for the
 * party type stored on the activity.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

import com.bradeno.tradeowner.trade.utils.TradeUtils;

class VerifyClickListener implements View.OnClickListener {

    final GoodsDetailsHandler handler;

    VerifyClickListener(GoodsDetailsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        TradeUtils.showAuthTip(handler.activity.identifyText, handler.activity.partyType);
    }
}
