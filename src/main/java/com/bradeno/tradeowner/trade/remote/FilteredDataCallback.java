package com.bradeno.tradeowner.trade.remote;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.tradeowner.trade.interf.ErrorReceiver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Collects the entries of a success reply's data array into one comma-joined string and passes it
 * to the listener. Non-success replies and request failures are dropped silently.
 */
class FilteredDataCallback implements OkHttpAsyncCallback{

    final TradeServiceImpl owner;
    final ErrorReceiver listener;

    FilteredDataCallback(TradeServiceImpl owner,ErrorReceiver listener){
        this.owner=owner;
        this.listener=listener;
    }

    @Override
    public void onData(int i, String result) {
        if(result==null){
            return;
        }
        JSONObject jsonObject = JsonUtil.convertJsonObj(result);
        if (jsonObject == null) {
            return;
        } else {

            String msg = "";

            if(jsonObject.has("result")){
                msg=jsonObject.optString("result");
            }

            if(!"success".equals(msg)){
                return;
            }

            if(!jsonObject.has("data")){
                return;
            }

            JSONArray jsonArray=jsonObject.optJSONArray("data");
            if(jsonArray!=null){
                int len=jsonArray.length();
                if(len>0){
                    StringBuffer stringBuffer=new StringBuffer();
                    for(int index=0;index<len;index++){
                        String str=jsonArray.opt(index).toString();
                        // Entries whose text contains "storage" are left out. For example,
                        // ["a","b"] gives "a,b".
                        if(str.contains("storage")){
                            continue;
                        }
                        stringBuffer.append(str);
                        if(index<len-1){
                            stringBuffer.append(",");
                        }
                    }

                    // The listener is called only when at least one entry was appended.
                    if(stringBuffer!=null&&stringBuffer.toString().length()>0){
                        listener.receiveError(stringBuffer.toString());
                    }
                }
            }

        }
    }

    @Override
    public void onFailed(int i, Exception e) {

    }
}
