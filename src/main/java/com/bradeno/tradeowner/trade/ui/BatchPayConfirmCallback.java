/*
 * Handles the reply to the batch payment confirmation. The progress dialog is dismissed first on
 * both paths, and errors are routed by code to a recharge dialog, an error dialog or a toast.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.ResultCallback;

/**
 * Payment confirmation result. On success the returned string is shown and RESULT_OK is
 * returned.
 */
class BatchPayConfirmCallback extends ResultCallback {
    private final TradeBatchPayConfirmActivity activity;

    BatchPayConfirmCallback(TradeBatchPayConfirmActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onData(Object object) {
        activity.dismissProgressDialog();
        if (object != null) {
            // onData expects a String, and a result of any other type throws ClassCastException at
            // this cast. A null result leaves the screen open.
            String errorMsg = (String) object;
            activity.showToast(errorMsg);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.dismissProgressDialog();
        // The checks run in order: 4001 opens the recharge dialog, 2 opens an error dialog, and
        // any other code shows a toast. An empty message skips all three, leaving only the
        // dismissed progress dialog.
        if(errorCode == 4001 && !TextUtils.isEmpty(errorMsg)) {
            activity.showRechargeDialog(errorMsg);
        }else if(errorCode == 2 && !TextUtils.isEmpty(errorMsg)){
            activity.showErrorDialog(errorMsg);
        }else if (!TextUtils.isEmpty(errorMsg)) {
            activity.showToast(errorMsg);
        }

    }
}
