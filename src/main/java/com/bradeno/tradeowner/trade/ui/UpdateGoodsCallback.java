/*
 * Handles the update-goods response for PublicGoodsActivity. A true result sets RESULT_OK,
 * optionally saves a template, shows a toast and schedules FinishActivityTask. An error closes
 * progress and shows the message.
 */
package com.bradeno.tradeowner.trade.ui;

import android.os.Handler;
import android.text.TextUtils;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

final class UpdateGoodsCallback extends LifecycleHandler {
    final PublicGoodsActivity activity;

    UpdateGoodsCallback(PublicGoodsActivity activity, Object host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        activity.dismissProgressDialog();
        // Null or false data only closes the progress dialog, and the screen stays open.
        if (data != null && ((Boolean) data)) {
            activity.setResult(PublicGoodsActivity.RESULT_OK);
            if (activity.saveTemplateCheckBox.getCheckBox().isChecked()) {
                // The template is saved with "1", then the box is cleared.
                activity.saveGoods("1");
                activity.saveTemplateCheckBox.getCheckBox().setChecked(false);
            }
            AppUtil.showToast(activity, "货源更新成功！");
            // The activity closes 1500 ms later, after the toast has been shown; new Handler()
            // posts to the current thread's looper.
            new Handler().postDelayed(new FinishActivityTask(this), 1500L);
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.dismissProgressDialog();
        if (!TextUtils.isEmpty(errorMessage)) {
            activity.showToast(errorMessage);
        }
    }
}
