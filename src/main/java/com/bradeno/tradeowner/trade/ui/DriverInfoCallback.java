/*
 * Reads a Boolean flag from the driver info reply into the activity's pendingSubmit, and shows the
 * location view only when that flag is false. A null reply leaves both unchanged, and errors are
 * ignored.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class DriverInfoCallback extends LifecycleHandler {
    final TradeConfirmDriverInfoActivity activity;

    DriverInfoCallback(TradeConfirmDriverInfoActivity activity, Object key) {
        super(key);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        if (data != null) {
            activity.pendingSubmit = (Boolean) data;
            if (!activity.pendingSubmit) {
                activity.locationView.setVisibility(View.VISIBLE);
            } else {
                activity.locationView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {

    }
}
