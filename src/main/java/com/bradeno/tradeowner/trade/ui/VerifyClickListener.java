package com.bradeno.tradeowner.trade.ui;

import android.view.View;

import com.bradeno.tradeowner.trade.utils.TradeUtils;

class VerifyClickListener implements View.OnClickListener {

    final GoodsDetailsHandler handler;

    VerifyClickListener(GoodsDetailsHandler h) {
        this.handler = h;
    }

    @Override
    public void onClick(View v) {
        TradeUtils.showAuthTip(handler.activity.identifyText, handler.activity.partyType);
    }
}
