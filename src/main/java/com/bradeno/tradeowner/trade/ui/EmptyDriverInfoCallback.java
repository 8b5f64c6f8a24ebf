/*
 * A LifecycleHandler for the driver info screen whose data and error callbacks both do nothing, so
 * any reply routed to it is dropped.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class EmptyDriverInfoCallback extends LifecycleHandler {
    final TradeConfirmDriverInfoActivity activity;

    EmptyDriverInfoCallback(TradeConfirmDriverInfoActivity activity, Object key) {
        super(key);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {

    }

    @Override
    public void onError(int code, String msg) {

    }
}
