/*
 * Maps shortened prefecture-level names, mostly ending in 州, to full autonomous-prefecture names,
 * such as 恩施州 to 恩施土家族苗族自治州. The constructor fills the inherited HashMap, get gives null for any
 * name not listed, and matching is exact.
 */
package com.bradeno.tradeowner.trade.utils;

import java.util.HashMap;

/**
 * 地级市州缩写映射全名实体
 */
final class PrefectureFullNames extends HashMap<String, String> {
    PrefectureFullNames() {
        this.put("克孜勒苏州", "克孜勒苏柯尔克孜自治州");
        this.put("阿坝州", "阿坝藏族羌族自治州");
        this.put("恩施州", "恩施土家族苗族自治州");
        this.put("怒江州", "怒江僳僳族自治州");
        this.put("楚雄州", "楚雄彝族自治州");
        this.put("海南州", "海南藏族自治州");
        this.put("德宏州", "德宏傣族景颇族自治州");
        this.put("甘孜州", "甘孜藏族自治州");
        // This is the only key without 州, and its value gains 地区 rather than 自治州.
        this.put("大兴安岭", "大兴安岭地区");
        this.put("玉树州", "玉树藏族自治州");
        this.put("巴音郭楞州", "巴音郭楞蒙古自治州");
        this.put("黔南州", "黔南布依族苗族自治州");
        this.put("文山州", "文山壮族苗族自治州");
        this.put("昌吉州", "昌吉回族自治州");
        this.put("西双版纳州", "西双版纳傣族自治州");
        this.put("凉山州", "凉山彝族自治州");
        this.put("黔西南州", "黔西南布依族苗族自治州");
        this.put("大理州", "大理白族自治州");
        this.put("海西州", "海西蒙古族藏族自治州");
        this.put("甘南州", "甘南藏族自治州");
        this.put("海北州", "海北藏族自治州");
        this.put("迪庆州", "迪庆藏族自治州");
        this.put("果洛州", "果洛藏族自治州");
        // The short form keeps only 博尔 of 博尔塔拉, so 博尔塔拉州 would not match.
        this.put("博尔州", "博尔塔拉蒙古自治州");
        this.put("湘西州", "湘西土家族苗族自治州");
        this.put("红河州", "红河哈尼族彝族自治州");
        this.put("临夏州", "临夏回族自治州");
        this.put("黄南州", "黄南藏族自治州");
        this.put("黔东南州", "黔东南苗族侗族自治州");
        this.put("伊犁州", "伊犁哈萨克自治州");
        this.put("延边州", "延边朝鲜族自治州");
    }
}
