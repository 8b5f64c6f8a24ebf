/*
 * Receives the reply to the merchant share request sent by ShareActivity.logMerchantShare. onData
 * converts the body to JSON and reads its status field only when the request code equals
 * ShareActivity.MERCHANT_REQUEST_CODE. onFailed receives the request code and exception of a
 * failed call.
 */
package com.bradeno.share.ui;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;

import org.json.JSONObject;

class MerchantShareCallback implements OkHttpAsyncCallback{
    final ShareActivity shareActivity;

    MerchantShareCallback(ShareActivity activity) {
        shareActivity = activity;
    }
    @Override
    public void onData(int requestCode, String data) {
        JSONObject rootobj = JsonUtil.convertJsonObj(data);
        if (requestCode == ShareActivity.MERCHANT_REQUEST_CODE) {  //如果是数据商分享接口调用
            String status = JsonUtil.getStr(rootobj, "status");
            if ("200".equals(status)) {
            }
        }
    }

    @Override
    public void onFailed(int requestCode, Exception e) {
    }
}
