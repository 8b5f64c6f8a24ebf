package com.bradeno.tradeowner.trade.ui;

import android.app.Activity;

import com.bradeno.tradeowner.base.common.ResultCallback;

/**
 * Result of saving a remark. Success returns RESULT_OK and closes; failure keeps the page
 * open with a toast.
 */
class SaveRemarkCallback extends ResultCallback {
    private final SettingRemarkActivity activity;

    SaveRemarkCallback(SettingRemarkActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onData(Object object) {
        activity.dismissProgressDialog();
        activity.setResult(Activity.RESULT_OK);
        activity.showToast("保存成功");
        activity.finish();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.dismissProgressDialog();
        activity.dismissProgressDialog();
        activity.showToast("保存失败");
    }
}
