package com.bradeno.networklib.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求失败：code 为 HTTP 状态码（未收到响应时为 -1），msg 为说明
 */
public class HttpException extends Exception {
    private final int code;
    private final String msg;

    public HttpException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public HttpException(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    /**
     * 按服务端应答的格式给出失败结果：{"result":"error","code":"...","msg":"..."}
     */
    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("result", "error");
            json.put("code", String.valueOf(code));
            json.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
