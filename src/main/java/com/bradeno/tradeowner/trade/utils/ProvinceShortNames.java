/*
 * Maps full province-level names to short forms by dropping 省, 市 or the autonomous-region
 * designation, such as 广西壮族自治区 to 广西. The constructor fills the inherited HashMap, and get returns
 * null for a name that is not listed or is already short.
 */
package com.bradeno.tradeowner.trade.utils;

import java.util.HashMap;

/**
 * 省级地名全名映射缩写实体
 */
final class ProvinceShortNames extends HashMap<String, String> {
    ProvinceShortNames() {
        this.put("新疆维吾尔自治区", "新疆");
        this.put("西藏自治区", "西藏");
        this.put("内蒙古自治区", "内蒙古");
        this.put("宁夏回族自治区", "宁夏");
        this.put("广西壮族自治区", "广西");
        this.put("北京市", "北京");
        this.put("上海市", "上海");
        this.put("天津市", "天津");
        this.put("重庆市", "重庆");
        this.put("黑龙江省", "黑龙江");
        this.put("吉林省", "吉林");
        this.put("辽宁省", "辽宁");
        this.put("江苏省", "江苏");
        this.put("安徽省", "安徽");
        this.put("山东省", "山东");
        this.put("河北省", "河北");
        this.put("河南省", "河南");
        this.put("湖北省", "湖北");
        this.put("湖南省", "湖南");
        this.put("江西省", "江西");
        this.put("陕西省", "陕西");
        this.put("山西省", "山西");
        this.put("四川省", "四川");
        this.put("青海省", "青海");
        this.put("海南省", "海南");
        this.put("广东省", "广东");
        this.put("贵州省", "贵州");
        this.put("浙江省", "浙江");
        this.put("福建省", "福建");
        // This key has no matching short-name key in ProvinceFullNames, so 台湾 cannot be expanded
        // back through that table.
        this.put("台湾省", "台湾");
        this.put("甘肃省", "甘肃");
        this.put("云南省", "云南");
    }
}
