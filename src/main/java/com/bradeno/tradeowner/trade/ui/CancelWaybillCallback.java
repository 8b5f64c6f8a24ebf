/*
 * Handles the cancel-waybill reply for WayBillDetailActivity. On a true reply it sets the activity
 * result, reloads the detail and toasts. On an error it toasts the message.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class CancelWaybillCallback extends LifecycleHandler {
    final WayBillDetailActivity activity;

    CancelWaybillCallback(WayBillDetailActivity activity, Object lifecycle) {
        super(lifecycle);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        this.activity.dismissProgressDialog();
        // The reply is expected to be a Boolean. A null or false reply changes nothing beyond
        // closing the dialog.
        if (data != null && ((Boolean) data).booleanValue()) {
            // Activity.RESULT_OK tells the caller the waybill was cancelled.
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.reloadData();
            this.activity.showToast("取消运单成功");
        }
    }

    @Override
    public void onError(int errorcode, String data) {
        this.activity.dismissProgressDialog();
        if (!TextUtils.isEmpty(data)) {
            // The generic network-error text is replaced by a softer try-later message. Any other
            // non-empty text is shown as given.
            if ("网络异常".equals(data)) {
                this.activity.showToast("网络不稳定，请稍后再试");
            } else {
                this.activity.showToast(data);
            }
        }
    }
}
