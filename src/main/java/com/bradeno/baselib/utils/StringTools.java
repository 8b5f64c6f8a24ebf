package com.bradeno.baselib.utils;

import android.text.TextUtils;

/**
 * 字符串处理：JSONP 去壳、线路标题、直辖市判断
 */
public class StringTools {
    private static final String[] ZXS = {"北京", "上海", "天津", "重庆"};

    /**
     * 去掉 JSONP 外壳，例如 "jsonp({...})" → "{...}"；本身是 JSON 时原样返回
     */
    public static String jsonSubstring(String response) {
        if (response == null) {
            return null;
        }
        String text = response.trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            return text;
        }
        int start = text.indexOf('(');
        int end = text.lastIndexOf(')');
        if (start >= 0 && end > start) {
            return text.substring(start + 1, end);
        }
        return text;
    }

    /**
     * 线路标题：出发地 → 目的地，每一端有城市时取"城市+区县"，否则取省
     */
    public static String setTitle(String fromProvince, String fromCity, String fromRegion,
                                  String toProvince, String toCity, String toRegion) {
        return place(fromProvince, fromCity, fromRegion) + "→" + place(toProvince, toCity, toRegion);
    }

    private static String place(String province, String city, String region) {
        if (TextUtils.isEmpty(city)) {
            return province == null ? "" : province;
        }
        return city + (region == null ? "" : region);
    }

    /**
     * 直辖市返回 "省-市"（如 "北京-北京市"），其它原样返回
     */
    public static String checkZXS(String province) {
        if (province == null) {
            return "";
        }
        String name = province.replace("市", "");
        for (String zxs : ZXS) {
            if (zxs.equals(name)) {
                return name + "-" + name + "市";
            }
        }
        return province;
    }
}
