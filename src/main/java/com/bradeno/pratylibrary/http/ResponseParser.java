/*
 * Holds the status codes used for failures that never reach the server or cannot be parsed, plus a
 * parser that fills a BaseResponse from a JSON body.
 */
package com.bradeno.pratylibrary.http;

import android.util.Log;

import com.bradeno.baselib.utils.JsonBeanUtil;
import com.bradeno.baselib.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

    public static final int SERVER_ERROR = 500;// 服务器异常
    public static final int PARSE_ERROR = 501;// 解析错误
    public static final int BAD_GATEWAY = 502;// 网关错误
    public static final int NETWORK_UNAVAILABLE = 1000;// 网络不可用
    public static final int REQUEST_FAILED = 2001;// 请求失败
    public static final String SUCCESS_CODE = "200";

    /**
     * JsonBeanUtil.fillBean copies the JSON fields onto basein. When the body is not valid JSON,
     * basein instead gets status PARSE_ERROR (501) and a "server error" message, and the exception
     * is only logged.
     */
    public static void parse(BaseResponse basein,String result) {
        LogUtil.i("result=========>"+result);
        JSONObject obj;
        try {
            obj = new JSONObject(result);
            JsonBeanUtil.fillBean(basein,obj);
        } catch (JSONException e) {
            Log.w(ResponseParser.class.getSimpleName(), e.getMessage());
            basein.setHttpStatus(PARSE_ERROR);
            basein.setMsg("服务器异常");
        }

    }
}
