package com.bradeno.baselib.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json 的空安全读写：解析失败或键不存在时返回空串 / null，不抛异常
 */
public class JsonUtil {

    public static String getStr(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null || jsonObject.isNull(key)) {
            return "";
        }
        return jsonObject.optString(key, "");
    }

    public static JSONObject convertJsonObj(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            LogUtil.e("JsonUtil", "convertJsonObj: " + e.getMessage());
            return null;
        }
    }

    public static JSONObject convertJsonObj(JSONArray jsonArray, int index) {
        if (jsonArray == null) {
            return null;
        }
        return jsonArray.optJSONObject(index);
    }

    public static JSONObject getJsonObj(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null) {
            return null;
        }
        return jsonObject.optJSONObject(key);
    }

    public static JSONArray convertJsonArry(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null) {
            return null;
        }
        return jsonObject.optJSONArray(key);
    }

    public static JSONObject putJson(JSONObject jsonObject, String key, Object value) {
        if (jsonObject != null && key != null) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                LogUtil.e("JsonUtil", "putJson: " + e.getMessage());
            }
        }
        return jsonObject;
    }

    public static JSONArray putJsonObj(JSONArray jsonArray, JSONObject jsonObject) {
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        jsonArray.put(jsonObject);
        return jsonArray;
    }
}
