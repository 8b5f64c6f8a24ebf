/*
 * Handles the server's answer to a call request and sets CallActivity's panels to match. onData
 * moves to the UI thread, ignores every request id except 4, and then takes one of three paths.
 * Success hides the cancel and failure panels and shows the answer-the-call tip. Error shows those
 * panels and hides the request panel. A null body gets the same layout as error but leaves
 * retryEnabled as it was.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;

import org.json.JSONObject;

class CallResultCallback implements OkHttpAsyncCallback {
    final CallActivity activity;

    CallResultCallback(CallActivity callActivity) {
        this.activity = callActivity;
    }

    @Override // com.bradeno.baselib.http.OkHttpAsyncCallback
    public void onFailed(int requestId, Exception ex) {
    }

    @Override // com.bradeno.baselib.http.OkHttpAsyncCallback
    public void onData(final int requestId, final String json) {
        // The whole body runs through runOnUiThread, so the view changes below happen on the UI
        // thread whatever thread delivered the reply.
        this.activity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (requestId != 4) {
                    return;
                }
                if (json != null) {
                    JSONObject object = JsonUtil.convertJsonObj(json);
                    String call_result = JsonUtil.getStr(object, "result");
                    String call_data = JsonUtil.getStr(object, "data");
                    String call_code = JsonUtil.getStr(object, "code");
                    String call_error_msg = JsonUtil.getStr(object, "msg");
                    // A result other than success or error matches neither branch and changes
                    // nothing.
                    if ("success".equals(call_result)) {
                        // statusText keeps its earlier value when data is null or empty; only a
                        // non-empty string replaces it.
                        if (call_data != null && !call_data.equals("")) {
                            CallResultCallback.this.activity.statusText = call_data;
                        }
                        CallResultCallback.this.activity.retryEnabled = true;
                        LogUtil.e("CallActivity", "呼叫成功data:" + call_data);
                        CallResultCallback.this.activity.cancelLayout.setVisibility(View.GONE);
                        CallResultCallback.this.activity.failedLayout.setVisibility(View.GONE);
                        CallResultCallback.this.activity.responseTip.setText("正在呼叫，请接听来电");
                    } else if ("error".equals(call_result)) {
                        CallResultCallback.this.activity.retryEnabled = false;
                        CallResultCallback.this.activity.cancelLayout.setVisibility(View.VISIBLE);
                        CallResultCallback.this.activity.failedLayout.setVisibility(View.VISIBLE);
                        CallResultCallback.this.activity.requestLayout.setVisibility(View.GONE);
                        LogUtil.e("CallActivity", "呼叫失败data:" + call_data + "msg: " + call_error_msg + "code :" + call_code);
                    }
                } else {
                    CallResultCallback.this.activity.cancelLayout.setVisibility(View.VISIBLE);
                    CallResultCallback.this.activity.failedLayout.setVisibility(View.VISIBLE);
                    CallResultCallback.this.activity.requestLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
