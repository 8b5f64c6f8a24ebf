/*
 * Handles the reply to a request made from WayBillDetailActivity. Both paths close the progress
 * dialog. A reply sets isRelated and shows a fixed success toast, while an error toasts the server
 * message.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class AddFleetCallback extends LifecycleHandler {
    final WayBillDetailActivity activity;

    AddFleetCallback(WayBillDetailActivity activity, Object lifecycle) {
        super(lifecycle);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        this.activity.dismissProgressDialog();
        // Any reply, even one with null data, counts as success and sets isRelated.
        this.activity.isRelated = true;
        this.activity.showToast("添加车队成功！");
    }

    @Override
    public void onError(int err, String msg) {
        this.activity.dismissProgressDialog();
        // A null or empty error message shows nothing, so the user only sees the dialog close.
        if (!TextUtils.isEmpty(msg)) {
            this.activity.showToast(msg);
        }
    }
}
