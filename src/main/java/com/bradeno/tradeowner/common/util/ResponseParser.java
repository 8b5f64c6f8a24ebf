/*
 * Parses a JSON string and passes the resulting object to Bindings.bind to fill a BaseResponse2.
 * Malformed JSON is logged as a warning and only sets the message "服务器异常".
 */
package com.bradeno.tradeowner.common.util;

import android.util.Log;

import com.bradeno.tradeowner.trade.entity.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json 响应体解析
 */
public class ResponseParser {

    public static final int CODE_OK              = 200;

    public static final int CODE_SERVER_ERROR    = 500;

    public static final int CODE_ERROR_501       = 501;

    public static final int CODE_ERROR_502       = 502;

    /**
     * 解析json
     * 
     * @param response
     * @param data json 数据
     */
    public static void parseResponse(BaseResponse2 response, String data) {

        try {
            JSONObject jo = new JSONObject(data);

            Bindings.bind(response, jo);

        } catch (JSONException e) {
            Log.w(ResponseParser.class.getSimpleName(), e.getMessage());
            // On a parse failure the response's other fields are left as they were.
            response.setMsg("服务器异常");
        }

    }

}
