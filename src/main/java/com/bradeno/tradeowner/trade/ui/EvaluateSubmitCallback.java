package com.bradeno.tradeowner.trade.ui;

import android.app.Activity;
import android.content.Intent;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * On success the result is RESULT_OK with an empty Intent, and the screen closes. On failure
 * only a toast is shown.
 */
class EvaluateSubmitCallback extends LifecycleHandler {

    EvaluateSubmitCallback(EvaluateActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onData(Object obj) {
        AppUtil.showToast(activity, "\u8BC4\u4EF7\u6210\u529F\uFF01");
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(int i, String s) {
        AppUtil.showToast(activity, "\u8BC4\u4EF7\u5931\u8D25\uFF01");
    }

    final EvaluateActivity activity;
}
