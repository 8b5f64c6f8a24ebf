/*
 * Turns values into org.json payloads: an object from key/value pairs, an order with its item
 * list, and a rectangle from two corners.
 */
package com.garvimex.mobile.net;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garvimex.mobile.util.ErrorLogger;

public class JsonParams {
    /**
     * Each row's [0] is the key and [1] the value; a repeated key keeps the last value and a null
     * value leaves the key out. Rows shorter than two throw out of the method, while a
     * JSONException only logs and skips that row. Example: {{"a","1"},{"b","2"}} gives
     * {"a":"1","b":"2"}.
     */
    public static JSONObject fromPairs(String[][] params) {
        JSONObject object = new JSONObject();
        for (int i = 0; i < params.length; ++i) {
            try {
                object.put(params[i][0], params[i][1]);
            } catch (JSONException e) {
                ErrorLogger.log(e.toString());
            }
        }
        return object;
    }

    /**
     * Throws JSONException to the caller instead of logging it; payType is always "3".
     */
    public static String buildOrderJson(boolean receipt, String userId, String code, String paidAmount,
            String payableAmount, String discountAmount, int type, int itemNum, List<Map<String, String>> itemArray,
            String order3rd, String appKey, String notifyUrl, String sign) throws JSONException {
        JSONObject orderJSON = new JSONObject();
        orderJSON.put("order3rd", order3rd);
        orderJSON.put("appKey", appKey);
        orderJSON.put("userId", userId);
        orderJSON.put("paidAmount", paidAmount);
        orderJSON.put("payableAmount", payableAmount);
        orderJSON.put("discountAmount", discountAmount);
        orderJSON.put("itemNum", itemNum);
        orderJSON.put("type", type);
        orderJSON.put("etcCode", code);
        orderJSON.put("payType", "3");
        orderJSON.put("notifyUrl", notifyUrl);
        orderJSON.put("sign", sign);
        JSONArray itemJsons = new JSONArray();
        // With receipt set, items whose type is "etcInvoice" get invoice fields and all others,
        // including those with no type, get ETC fields; without it, every item gets ETC fields. A
        // null itemArray throws in both branches.
        if (receipt) {
            int len = itemArray.size();
            for (int i = 0; i < len; i++) {
                Map<String, String> etc = itemArray.get(i);
                JSONObject jsonObject = new JSONObject();
                if ("etcInvoice".equals(etc.get("type"))) {
                    jsonObject.put("invoiceHeader", etc.get("invoiceHeader"));
                    jsonObject.put("amount", etc.get("amount"));
                    jsonObject.put("payableAmount", etc.get("payableAmount"));
                    jsonObject.put("userId", userId);
                    jsonObject.put("type", "etcInvoice");
                    jsonObject.put("postAddress", etc.get("postAddress"));
                    jsonObject.put("phone", etc.get("phone"));
                    jsonObject.put("addressee", etc.get("addressee"));
                } else {
                    // Items use the key ETCCode while the order itself uses etcCode.
                    jsonObject.put("ETCCode", etc.get("ETCCode"));
                    jsonObject.put("plateNum", etc.get("plateNum"));
                    jsonObject.put("payableAmount", etc.get("payableAmount"));
                    jsonObject.put("userId", userId);
                    jsonObject.put("type", "etc");
                }
                // Each item is added as its JSON text, so itemJsons is an array of strings such as
                // "{\"type\":\"etc\",...}", not of nested objects.
                itemJsons.put(jsonObject.toString());
            }
        } else {
            for (Map<String, String> etc : itemArray) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ETCCode", etc.get("ETCCode"));
                jsonObject.put("plateNum", etc.get("plateNum"));
                jsonObject.put("payableAmount", etc.get("payableAmount"));
                jsonObject.put("userId", userId);
                jsonObject.put("type", "etc");
                itemJsons.put(jsonObject.toString());
            }
        }
        orderJSON.put("itemJsons", itemJsons);
        return orderJSON.toString();
    }

    /**
     * Produces {"topLeft":{"x":x1,"y":y1},"lowerRight":{"x":x2,"y":y2}} with no check on corner
     * order. put rejects NaN or infinite doubles with JSONException, which is logged and leaves a
     * partial object: a NaN y2 means lowerRight is never added.
     */
    public static JSONObject buildRectJson(double x1, double y1, double x2, double y2) {
        JSONObject rectJson = new JSONObject();
        try {
            JSONObject topLeft = new JSONObject();
            topLeft.put("x", x1);
            topLeft.put("y", y1);
            rectJson.put("topLeft", topLeft);

            JSONObject lowerRight = new JSONObject();
            lowerRight.put("x", x2);
            lowerRight.put("y", y2);
            rectJson.put("lowerRight", lowerRight);
        } catch (JSONException e) {
            ErrorLogger.log(e.toString());
        }
        return rectJson;
    }
}
