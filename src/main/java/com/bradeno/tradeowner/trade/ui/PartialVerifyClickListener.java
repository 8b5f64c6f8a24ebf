/*
 * Click listener for the partially verified label; it shows the ID verification popup anchored to
 * the activity's identify text view.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

import com.bradeno.tradeowner.trade.utils.TradeUtils;

class PartialVerifyClickListener implements View.OnClickListener {

    final GoodsDetailsHandler handler;

    PartialVerifyClickListener(GoodsDetailsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        TradeUtils.showIdAuthPopup(handler.activity.identifyText);
    }
}
