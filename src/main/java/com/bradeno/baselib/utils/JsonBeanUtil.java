package com.bradeno.baselib.utils;

import org.json.JSONObject;

/**
 * Same job as JsonBeanUtils.jsonToBean under the name its callers use; delegates to it.
 */
public class JsonBeanUtil {

    public static void fillBean(Object bean, JSONObject json) {
        JsonBeanUtils.jsonToBean(bean, json);
    }
}
