/*
 * Network callback for the stranger info screen. It dismisses the progress helper, parses the body
 * as an ApiResponse and passes it to sendResultMessage under its request id. Only ids 4096, 4097
 * and 4098 are forwarded; other ids and failures only dismiss the progress.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.tradeowner.common.entity.ApiResponse;

class StrangerCallback implements OkHttpAsyncCallback {
    final StrangerInfoActivity activity;

    StrangerCallback(StrangerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(int requestId, String content) {
        activity.progressHelper.dismiss();

        ApiResponse response = new ApiResponse(content);
        if (requestId == 4096) {
            activity.sendResultMessage(response,4096);
        } else if (requestId == 4097) {
            activity.sendResultMessage(response,4097);
        } else if (requestId == 4098) {
            activity.sendResultMessage(response,4098);
        }
    }

    @Override
    public void onFailed(int requestId, Exception error) {

        activity.progressHelper.dismiss();
    }
}
