/*
 * Posts a trace-points reply to WayBillTraceActivity's handler as message what 1. There
 * WayBillTraceHandler parses it and closes the dialog. An error closes the dialog here and toasts
 * directly.
 */
package com.bradeno.tradeowner.trade.ui;

import android.os.Message;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class WayBillTraceCallback extends LifecycleHandler {
    final WayBillTraceActivity activity;

    WayBillTraceCallback(WayBillTraceActivity activity, Object lifecycle) {
        super(lifecycle);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        Message message = this.activity.handler.obtainMessage();
        message.obj = data;
        // what 1 is the code WayBillTraceHandler treats as a trace-points reply.
        message.what = 1;
        this.activity.handler.sendMessage(message);
    }

    @Override
    public void onError(int errorcode, String data) {
        this.activity.dismissProgressDialog();
        this.activity.showToast(data);
    }
}
