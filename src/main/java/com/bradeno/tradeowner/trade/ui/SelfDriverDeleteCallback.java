/*
 * After a successful delete, shows a success toast, sets RESULT_OK and closes the self driver
 * screen. On error it shows the server message as a toast and the screen stays open.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Activity;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class SelfDriverDeleteCallback extends LifecycleHandler {
    final TradeSelfDriverActivity activity;

    SelfDriverDeleteCallback(TradeSelfDriverActivity activity, Object key) {
        super(key);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        AppUtil.showToast(activity, "删除成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(int code, String msg) {
        AppUtil.showToast(activity, msg);
    }
}
