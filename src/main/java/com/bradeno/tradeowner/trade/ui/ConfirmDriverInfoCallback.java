/*
 * Handles the reply to submitting driver info. Both outcomes dismiss the progress dialog and show
 * the result dialog, flagged true for success and false for failure. One second later a success
 * opens the waybill list through OpenWayBillListTask, while a failure only closes the dialog
 * through DismissDialogTask.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class ConfirmDriverInfoCallback extends LifecycleHandler {
    final TradeConfirmDriverInfoActivity activity;

    ConfirmDriverInfoCallback(TradeConfirmDriverInfoActivity activity, Object key) {
        super(key);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        activity.dismissProgressDialog();
        activity.showResultDialog(activity, true);
        postDelayed(new OpenWayBillListTask(this), 1000);
    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissProgressDialog();
        activity.showResultDialog(activity, false);
        postDelayed(new DismissDialogTask(this), 1000);
    }
}
