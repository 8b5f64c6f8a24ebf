/*
 * Lookup table from the full official name of each provincial-level division to its short name,
 * filled once by the package-private constructor. It is read through the inherited HashMap methods
 * with exact string keys.
 */
package com.bradeno.baselib.utils;

import java.util.HashMap;

/**
 * Maps full province-level names to their short forms.
 */
final class ProvinceFullToShort extends HashMap<String, String> {

    ProvinceFullToShort() {
        /* 自治区 */
        put("新疆维吾尔自治区", "新疆");
        // The short form drops the whole suffix, not just its last character; for example, "西藏自治区"
        // becomes "西藏".
        put("西藏自治区", "西藏");
        put("内蒙古自治区", "内蒙古");
        put("宁夏回族自治区", "宁夏");
        put("广西壮族自治区", "广西");

        /* 直辖市 */
        put("北京市", "北京");
        put("上海市", "上海");
        put("天津市", "天津");
        put("重庆市", "重庆");

        /* 省 */
        put("黑龙江省", "黑龙江");
        put("吉林省", "吉林");
        put("辽宁省", "辽宁");
        put("江苏省", "江苏");
        put("安徽省", "安徽");
        put("山东省", "山东");
        put("河北省", "河北");
        put("河南省", "河南");
        put("湖北省", "湖北");
        put("湖南省", "湖南");
        put("江西省", "江西");
        put("陕西省", "陕西");
        put("山西省", "山西");
        put("四川省", "四川");
        put("青海省", "青海");
        // The short name "海南" differs from the prefecture table's "海南州", so lookups in the two
        // tables never share this string.
        put("海南省", "海南");
        put("广东省", "广东");
        put("贵州省", "贵州");
        put("浙江省", "浙江");
        put("福建省", "福建");
        put("台湾省", "台湾");
        put("甘肃省", "甘肃");
        put("云南省", "云南");
    }
}
