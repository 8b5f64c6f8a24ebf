/*
 * Receives HTTP results for AdvertisingActivity and acts only on job key 4116. For that key, a
 * successful page response fills the activity's share description, title and image URL fields.
 * Failures and other job keys are ignored, so those fields keep whatever values they held before.
 */
package com.bradeno.square.ui.activity;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.square.entity.PageResponse;

import org.json.JSONObject;

class AdvertisingDataCallback implements OkHttpAsyncCallback {
    final AdvertisingActivity activity;

    AdvertisingDataCallback(AdvertisingActivity advertisingActivity) {
        activity = advertisingActivity;
    }

    @Override
    public void onData(int jobKey, String result) {
        PageResponse pageResponse = new PageResponse(result);

        switch(jobKey) {
        case 4116:
            if(pageResponse.isSuccess()) {
                // The response's list value is parsed as a single JSON object, and the three share
                // keys are read from it.
                JSONObject resultObject = JsonUtil.convertJsonObj(pageResponse.getList());
                activity.shareDescriptionCopy = JsonUtil.getStr(resultObject, "description");
                activity.shareTitleCopy = JsonUtil.getStr(resultObject, "title");
                activity.shareImageUrlCopy = JsonUtil.getStr(resultObject, "shareimageurl");
            }
            break;
        }
    }

    @Override
    public void onFailed(int jobKey, Exception exception) {
    }
}
