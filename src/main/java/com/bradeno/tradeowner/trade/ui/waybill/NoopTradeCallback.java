/*
 * The callback for the status load in requestLocation. Both onData and onError have empty bodies,
 * so the result and any error are dropped with no feedback.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class NoopTradeCallback extends LifecycleHandler {

    final OfflineWayBillFragment fragment;

    NoopTradeCallback(OfflineWayBillFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }


    @Override
    public void onData(Object data) {

    }

    @Override
    public void onError(int errno, String error) {

    }
}
