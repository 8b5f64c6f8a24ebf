/*
 * Same hand-off as WayBillTraceCallback: each route reply goes to the trace handler as what 1 for
 * parsing and drawing. An error here only toasts and leaves any progress dialog open.
 */
package com.bradeno.tradeowner.trade.ui;

import android.os.Message;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class WayBillTraceRouteCallback extends LifecycleHandler {
    final WayBillTraceActivity activity;

    WayBillTraceRouteCallback(WayBillTraceActivity activity, Object lifecycle) {
        super(lifecycle);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        Message message = this.activity.handler.obtainMessage();
        message.obj = data;
        message.what = 1;
        this.activity.handler.sendMessage(message);
    }

    @Override
    public void onError(int errorcode, String data) {
        this.activity.showToast(data);
    }
}
