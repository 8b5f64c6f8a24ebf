/*
 * Callback for saving a remark. The parsed ApiResponse is handled on the UI thread through
 * RemarkResultRunnable, which shows toasts and may finish the activity.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.tradeowner.common.entity.ApiResponse;

class RemarkCallback implements OkHttpAsyncCallback {
    final RemarkActivity activity;

    RemarkCallback(RemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(int requestId, String content) {
        ApiResponse resp = new ApiResponse(content);
        activity.runOnUiThread(new RemarkResultRunnable(this, resp));

    }

    @Override
    public void onFailed(int requestId, Exception error) {

    }
}
