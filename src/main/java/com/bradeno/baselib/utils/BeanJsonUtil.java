package com.bradeno.baselib.utils;

import org.json.JSONObject;

/**
 * Same job as JsonBeanUtils.beanToJson under the name its callers use; delegates to it.
 */
public class BeanJsonUtil {

    public static void beanToJson(Object bean, JSONObject json) {
        JsonBeanUtils.beanToJson(bean, json);
    }
}
