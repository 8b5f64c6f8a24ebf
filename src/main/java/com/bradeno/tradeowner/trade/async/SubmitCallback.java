/*
 * HTTP callback for TradeSessionManager.submitTradeCall that parses the response body as JSON and
 * acts only when its result field equals success. In clear mode a success wipes the trade session;
 * otherwise a non-empty data value becomes the session's call record id. A failure clears the
 * session in either mode.
 */
package com.bradeno.tradeowner.trade.async;

import android.text.TextUtils;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.StringTools;
import com.bradeno.tradeowner.base.application.TfApplication;

import org.json.JSONObject;

class SubmitCallback implements OkHttpAsyncCallback {
    final TradeSessionManager manager;
    final boolean clearOnSuccess;

    SubmitCallback(TradeSessionManager manager,boolean clearSession) {
        this.manager = manager;
        this.clearOnSuccess=clearSession;
    }

    @Override
    public void onData(int taskId, String data) {

        JSONObject data1 = JsonUtil.convertJsonObj(StringTools.jsonSubstring(data));
        // The constant is on the left, so a null result from getStr just fails the test; any
        // result other than success leaves the session untouched.
        if("success".equals(JsonUtil.getStr(data1, "result"))){
            String dataStr = "";
            if(data1!=null&&!data1.isNull("data")){
                dataStr = JsonUtil.getStr(data1, "data");
            }
            if(clearOnSuccess){
                manager.clearSession();
            }else{
                if(!TextUtils.isEmpty(dataStr)){
                    TfApplication.getInstance().getTradeSession().setCallRecordId(dataStr);
                }
            }
        }

    }

    @Override
    public void onFailed(int taskId, Exception ex) {
      manager.clearSession();
    }
}
