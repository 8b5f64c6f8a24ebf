/*
 * Processes a head upload reply on the UI thread. The raw JSON is logged, its msg is always
 * toasted and the loading view is hidden. Data is reloaded only when result equals success.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;

import org.json.JSONObject;

class HeadUploadResultRunnable implements Runnable {

    final HeadUploadAsyncCallback callback;
    final String json;

    HeadUploadResultRunnable(HeadUploadAsyncCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        // When the body is null, the tag text is logged as the message.
        LogUtil.e("PartyHeadModifyActivity", json == null ? "PartyHeadModifyActivity"
                : json);
        JSONObject jsonObject = JsonUtil.convertJsonObj(json);
        String msg = JsonUtil.getStr(jsonObject, "msg");
        String image = JsonUtil.getStr(jsonObject, "result");
        callback.activity.showToast(msg);
        callback.activity.viewHelper.dismiss();
        if ("success".equals(image)) {
            callback.activity.initData();
        }
    }
}
