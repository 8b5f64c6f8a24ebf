/*
 * Handles the reply to a share-info request: for request 4097 with a success result, it copies
 * three strings from the reply's data object into the activity's shareTitle, shareContent and
 * shareSubtitle fields. Any other id or result leaves those fields unchanged.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.StringTools;

import org.json.JSONObject;

class BroadcastShareCallback implements OkHttpAsyncCallback {
    final BroadcastDetailActivity activity;

    BroadcastShareCallback(BroadcastDetailActivity broadcastDetailActivity) {
        this.activity = broadcastDetailActivity;
    }

    @Override // com.bradeno.baselib.http.OkHttpAsyncCallback
    public void onFailed(int requestId, Exception ex) {
    }

    @Override // com.bradeno.baselib.http.OkHttpAsyncCallback
    public void onData(int requestId, String data) {
        // Only the string that jsonSubstring extracts from the body is parsed below.
        String json = StringTools.jsonSubstring(data);
        if (requestId == 4097) {
            JSONObject object = JsonUtil.convertJsonObj(json);
            String result = JsonUtil.getStr(object, "result");
            if ("success".equals(result)) {
                JSONObject jsonObj = JsonUtil.getJsonObj(object, "data");
                // These fields are written on whatever thread delivers the reply, with no
                // runOnUiThread hop as the other callbacks here use.
                this.activity.shareTitle = JsonUtil.getStr(jsonObj, "sharetitle");
                this.activity.shareContent = JsonUtil.getStr(jsonObj, "shareabstract");
                this.activity.shareSubtitle = JsonUtil.getStr(jsonObj, "shareshortimageurl");
            }
        }
    }
}
