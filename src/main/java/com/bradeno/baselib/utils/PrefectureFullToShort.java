/*
 * Lookup table from the full official name of an autonomous prefecture or region to its short
 * name, filled once by the package-private constructor. Callers use the inherited HashMap methods,
 * so get needs an exact string match and returns null for any name not listed.
 */
package com.bradeno.baselib.utils;

import java.util.HashMap;

/**
 * Maps full prefecture-level names to their short forms.
 */
final class PrefectureFullToShort extends HashMap<String, String> {

    PrefectureFullToShort() {
        // For example, get("延边朝鲜族自治州") returns "延边州".
        put("延边朝鲜族自治州", "延边州");
        put("恩施土家族苗族自治州", "恩施州");
        put("湘西土家族苗族自治州", "湘西州");
        put("阿坝藏族羌族自治州", "阿坝州");
        put("凉山彝族自治州", "凉山州");
        put("甘孜藏族自治州", "甘孜州");
        put("黔东南苗族侗族自治州", "黔东南州");
        put("黔南布依族苗族自治州", "黔南州");
        put("黔西南布依族苗族自治州", "黔西南州");
        put("西双版纳傣族自治州", "西双版纳州");
        put("文山壮族苗族自治州", "文山州");
        put("红河哈尼族彝族自治州", "红河州");
        put("德宏傣族景颇族自治州", "德宏州");
        put("怒江傈僳族自治州", "怒江州");
        put("迪庆藏族自治州", "迪庆州");
        put("大理白族自治州", "大理州");
        put("楚雄彝族自治州", "楚雄州");
        put("甘南藏族自治州", "甘南州");
        put("临夏回族自治州", "临夏州");
        put("海北藏族自治州", "海北州");
        put("黄南藏族自治州", "黄南州");
        put("海南藏族自治州", "海南州");
        put("果洛藏族自治州", "果洛州");
        put("玉树藏族自治州", "玉树州");
        put("海西蒙古族藏族自治州", "海西州");
        put("昌吉回族自治州", "昌吉州");
        put("巴音郭楞蒙古自治州", "巴音郭楞州");
        put("克孜勒苏柯尔克孜自治州", "克孜勒苏州");
        put("博尔塔拉蒙古自治州", "博尔州");
        put("伊犁哈萨克自治州", "伊犁州");
        put("大兴安岭地区", "大兴安岭");
        // This key was already put earlier with the same value, so the call changes nothing and
        // the map ends with 31 entries from 32 puts.
        put("怒江傈僳族自治州", "怒江州");
    }
}
