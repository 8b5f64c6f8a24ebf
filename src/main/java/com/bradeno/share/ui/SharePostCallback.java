/*
 * Receives the reply to the POST statistics request from ShareActivity.postShareRecord, which
 * reuses SHARE_INSERT_REQUEST_CODE from the GET request. onData converts the body to JSON and
 * reads its status field only when that code matches.
 */
package com.bradeno.share.ui;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;

import org.json.JSONObject;

class SharePostCallback implements OkHttpAsyncCallback {
    final ShareActivity shareActivity;

    SharePostCallback(ShareActivity activity) {
        shareActivity = activity;
    }

    @Override
    public void onData(int requestCode, String data) {
        JSONObject rootobj = JsonUtil.convertJsonObj(data);
        if (requestCode == ShareActivity.SHARE_INSERT_REQUEST_CODE) {  //如果是分享统计接口的返回
            String status = JsonUtil.getStr(rootobj, "status");
            if ("200".equals(status)) {
            }
        }
    }

    @Override
    public void onFailed(int requestCode, Exception e) {
    }
}
