/*
 * Receives the result of submitContactInfo and hides the loading dialog first in both cases.
 * Non-null data is a message string that is toasted before FinishTask runs 1000 ms later. On
 * error, one exact network text is replaced by a retry prompt and any other non-null text is shown
 * as is.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.os.Handler;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class SubmitCallback extends LifecycleHandler {

    final SubmitTask submitTask;

    SubmitCallback(SubmitTask task, Object lifecycle) {
        super(lifecycle);
        submitTask = task;
    }

    @Override
    public void onData(Object data) {
        submitTask.fragment.hideLoading();
        if (null != data) {
            String message = (String) data;
            submitTask.fragment.showToast(message);
            Handler handler = new Handler();
            handler.postDelayed(new FinishTask(this), 1000);
        }
    }

    @Override
    public void onError(int errCode, String errInfo) {
        submitTask.fragment.hideLoading();
        if (errInfo != null) {
            if ("网络异常".equals(errInfo)) {
                submitTask.fragment.showToast("网络环境不佳，请稍后重试！");
            } else {
                submitTask.fragment.showToast(errInfo);
            }
        }
    }

}
