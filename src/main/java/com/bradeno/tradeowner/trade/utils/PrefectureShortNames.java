/*
 * Maps full prefecture-level names back to their shortened forms, such as 延边朝鲜族自治州 to 延边州, using
 * put calls in the constructor. An unlisted name gives null from get, and keys match only exactly.
 */
package com.bradeno.tradeowner.trade.utils;

import java.util.HashMap;

/**
 * 地级市州全名映射缩写实体
 */
final class PrefectureShortNames extends HashMap<String, String> {
    PrefectureShortNames() {
        this.put("延边朝鲜族自治州", "延边州");
        this.put("恩施土家族苗族自治州", "恩施州");
        this.put("湘西土家族苗族自治州", "湘西州");
        this.put("阿坝藏族羌族自治州", "阿坝州");
        this.put("凉山彝族自治州", "凉山州");
        this.put("甘孜藏族自治州", "甘孜州");
        this.put("黔东南苗族侗族自治州", "黔东南州");
        this.put("黔南布依族苗族自治州", "黔南州");
        this.put("黔西南布依族苗族自治州", "黔西南州");
        this.put("西双版纳傣族自治州", "西双版纳州");
        this.put("文山壮族苗族自治州", "文山州");
        this.put("红河哈尼族彝族自治州", "红河州");
        this.put("德宏傣族景颇族自治州", "德宏州");
        this.put("怒江僳僳族自治州", "怒江州");
        this.put("迪庆藏族自治州", "迪庆州");
        this.put("大理白族自治州", "大理州");
        this.put("楚雄彝族自治州", "楚雄州");
        this.put("甘南藏族自治州", "甘南州");
        this.put("临夏回族自治州", "临夏州");
        this.put("海北藏族自治州", "海北州");
        this.put("黄南藏族自治州", "黄南州");
        this.put("海南藏族自治州", "海南州");
        this.put("果洛藏族自治州", "果洛州");
        this.put("玉树藏族自治州", "玉树州");
        this.put("海西蒙古族藏族自治州", "海西州");
        this.put("昌吉回族自治州", "昌吉州");
        this.put("巴音郭楞蒙古自治州", "巴音郭楞州");
        this.put("克孜勒苏柯尔克孜自治州", "克孜勒苏州");
        this.put("博尔塔拉蒙古自治州", "博尔州");
        this.put("伊犁哈萨克自治州", "伊犁州");
        this.put("大兴安岭地区", "大兴安岭");
        // 怒江僳僳族自治州 was already put above with the same value, so this put overwrites an equal
        // value and the map keeps 31 entries.
        this.put("怒江僳僳族自治州", "怒江州");
    }
}
