/*
 * Handles the reply to a trade submission. A successful TradeErrorMsg updates the
 * GOODS_FABUCHENGJIAO right, shows any server message and closes the screen, while a failed one
 * goes to TradeActivity.handleError. Request errors only show a toast.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.tradeowner.base.common.ResultCallback;
import com.bradeno.tradeowner.trade.entity.TradeErrorMsg;

class TradeSubmitCallback extends ResultCallback {
    private final TradeActivity activity;

    TradeSubmitCallback(TradeActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        activity.dismissProgressDialog();
        // The data must be a non-null TradeErrorMsg, because isSuccess() is called on it without a
        // null check.
        TradeErrorMsg errorMsg = (TradeErrorMsg) data;
        if (errorMsg.isSuccess()) {
            //更新权限
            AuthRight.getInstance().update(0, RightCode.GOODS_FABUCHENGJIAO, null);
            if (!TextUtils.isEmpty(errorMsg.getMsg())) {
                activity.showToast(errorMsg.getMsg());
            }
            // RESULT_OK; any server message is shown first.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {//失败
            // Failure leaves the screen open, and handleError decides what is shown.
            activity.handleError(errorMsg);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.dismissProgressDialog();
        // An empty error message shows nothing beyond dismissing the dialog.
        if (!TextUtils.isEmpty(errorMsg)) {
            activity.showToast(errorMsg);
        }
    }
}
