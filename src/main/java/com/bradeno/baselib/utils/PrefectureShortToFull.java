/*
 * Lookup table from the short name of an autonomous prefecture or region to its full official
 * name. Its 31 pairs are exactly the reverse of those in PrefectureFullToShort, so converting one
 * way and then back returns the starting name.
 */
package com.bradeno.baselib.utils;

import java.util.HashMap;

/**
 * Maps short prefecture-level names to their full forms.
 */
final class PrefectureShortToFull extends HashMap<String, String> {

    PrefectureShortToFull() {
        // Insertion order here has no effect, since a HashMap does not keep it when iterating. A
        // key with extra spaces or a missing 州 suffix makes get return null.
        put("克孜勒苏州", "克孜勒苏柯尔克孜自治州");
        put("阿坝州", "阿坝藏族羌族自治州");
        put("恩施州", "恩施土家族苗族自治州");
        put("怒江州", "怒江傈僳族自治州");
        put("楚雄州", "楚雄彝族自治州");
        put("海南州", "海南藏族自治州");
        put("德宏州", "德宏傣族景颇族自治州");
        put("甘孜州", "甘孜藏族自治州");
        put("大兴安岭", "大兴安岭地区");
        put("玉树州", "玉树藏族自治州");
        put("巴音郭楞州", "巴音郭楞蒙古自治州");
        put("黔南州", "黔南布依族苗族自治州");
        put("文山州", "文山壮族苗族自治州");
        put("昌吉州", "昌吉回族自治州");
        put("西双版纳州", "西双版纳傣族自治州");
        put("凉山州", "凉山彝族自治州");
        put("黔西南州", "黔西南布依族苗族自治州");
        put("大理州", "大理白族自治州");
        put("海西州", "海西蒙古族藏族自治州");
        put("甘南州", "甘南藏族自治州");
        put("海北州", "海北藏族自治州");
        put("迪庆州", "迪庆藏族自治州");
        put("果洛州", "果洛藏族自治州");
        put("博尔州", "博尔塔拉蒙古自治州");
        put("湘西州", "湘西土家族苗族自治州");
        put("红河州", "红河哈尼族彝族自治州");
        put("临夏州", "临夏回族自治州");
        put("黄南州", "黄南藏族自治州");
        put("黔东南州", "黔东南苗族侗族自治州");
        put("伊犁州", "伊犁哈萨克自治州");
        put("延边州", "延边朝鲜族自治州");
    }
}
