/*
 * On success, shows a toast, returns the trimmed remark as extra remark with RESULT_OK and
 * finishes the screen. On failure, shows the server message as a toast and the screen stays open.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.Activity;
import android.content.Intent;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.common.entity.ApiResponse;

class RemarkResultRunnable implements Runnable {
    final RemarkCallback callback;
    final ApiResponse result;

    RemarkResultRunnable(RemarkCallback callback, ApiResponse result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.isSuccess()) {
            AppUtil.showToast(callback.activity, "添加备注成功");
            // The remark is read from the edit box when the response arrives, so it reflects the
            // field's text at that moment.
            String remark = callback.activity.remarkEdit.getText().toString().trim();
            Intent intent = new Intent();
            intent.putExtra("remark", remark);
            callback.activity.setResult(Activity.RESULT_OK, intent);
            callback.activity.finish();
        } else {
            AppUtil.showToast(callback.activity, result.getMsg());
        }
    }
}
