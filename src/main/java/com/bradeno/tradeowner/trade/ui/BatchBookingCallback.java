/*
 * Handles the reply to the batch booking request. The progress dialog is dismissed on every
 * outcome. A non-null result moves on to confirmation, and errors appear as a dialog or a toast.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.ResultCallback;

class BatchBookingCallback extends ResultCallback {
    private final TradeBatchBookingActivity activity;

    BatchBookingCallback(TradeBatchBookingActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onData(Object object) {
        activity.dismissProgressDialog();
        if (object != null) {
            activity.goToConfirm();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.dismissProgressDialog();
        // Code 2 with a message gets a modal dialog, and any other code with a message gets a
        // toast. An empty message shows nothing.
        if(errorCode == 2 && !TextUtils.isEmpty(errorMsg)){
            activity.showErrorDialog(errorMsg);
        }else if (!TextUtils.isEmpty(errorMsg)) {
            activity.showToast(errorMsg);
        }

    }
}
