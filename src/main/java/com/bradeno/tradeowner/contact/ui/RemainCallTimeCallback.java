/*
 * Stores the remaining free call time under REMAIN_CALL_TIME in SaveDataGlobal. AuthResultRunnable
 * reads this value to choose which call dialog to show.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;

import org.json.JSONObject;

class RemainCallTimeCallback implements OkHttpAsyncCallback {

    final MyMotorcadeActivity activity;

    RemainCallTimeCallback(MyMotorcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(int flag, String data) {
        // Only flag 4098 is handled. Failures are ignored and leave the stored value unchanged.
        if (flag == 4098) {
            JSONObject jsonObj = JsonUtil.convertJsonObj(data);
            String result = JsonUtil.getStr(jsonObj, "result");
            // A result other than "success", or a missing result, also keeps the previous stored
            // value.
            if (result != null && result.equals("success")) {
                JSONObject msgJson = JsonUtil.getJsonObj(jsonObj, "data");
                JSONObject freeCall = JsonUtil.getJsonObj(msgJson, "freecall");
                // A successful response without a freecall object resets the stored time to 0,
                // which sends later calls straight to the plain call dialog.
                if (freeCall == null) {
                    SaveDataGlobal.putInt("REMAIN_CALL_TIME", 0);
                } else {
                    // remaintime arrives as a string and is converted to an int, so "120" is
                    // stored as 120.
                    int remainTime = AppUtil.strToInt(JsonUtil.getStr(freeCall, "remaintime"));
                    SaveDataGlobal.putInt("REMAIN_CALL_TIME", remainTime);
                }
            }
        }
    }

    @Override
    public void onFailed(int flag, Exception ex) {

    }
}
