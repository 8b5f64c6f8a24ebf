/*
 * Wraps one JSON reply as strings. The String constructor parses result, count, msg and data, and
 * isSuccess is true only when result equals "success". getData/setData and getRawData/setRawData
 * read and write the same field, and extra is never filled by the parser.
 */
package com.bradeno.tradeowner.common.entity;

import org.json.JSONObject;

public class ApiResponse {
    private String result;
    private String msg;
    private String count;
    private String data;
    private String extra;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getRawData() {
        return data;
    }

    public void setRawData(String data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return result != null && result.equals("success");
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public ApiResponse() {

    }
    public ApiResponse(String apiData) {
        try {
            // "result" is required, because getString throws when it is missing. A null or
            // malformed apiData also throws. The catch then leaves every field null, so isSuccess
            // returns false.
            JSONObject jsonObject = new JSONObject(apiData);
            setResult(jsonObject.getString("result"));
            setCount(jsonObject.optString("count", null));
            setMsg(jsonObject.optString("msg", null));
            // A nested JSON object or array under "data" is stored as JSON text, which callers
            // must parse again. The optional keys default to null.
            setRawData(jsonObject.optString("data", null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
