/*
 * Maps short province-level names to full official names, such as 新疆 to 新疆维吾尔自治区 or 北京 to 北京市, and
 * the constructor fills the inherited HashMap. Only the short names listed here resolve; any other
 * key, including a name that is already in full form, gives null from get.
 */
package com.bradeno.tradeowner.trade.utils;

import java.util.HashMap;

/**
 * 省级地名缩写映射全名实体
 */
final class ProvinceFullNames extends HashMap<String, String> {
    ProvinceFullNames() {
        this.put("新疆", "新疆维吾尔自治区");
        this.put("西藏", "西藏自治区");
        this.put("内蒙古", "内蒙古自治区");
        this.put("宁夏", "宁夏回族自治区");
        this.put("广西", "广西壮族自治区");
        this.put("北京", "北京市");
        this.put("天津", "天津市");
        this.put("河北", "河北省");
        this.put("山西", "山西省");
        this.put("辽宁", "辽宁省");
        this.put("吉林", "吉林省");
        this.put("黑龙江", "黑龙江省");
        this.put("上海", "上海市");
        this.put("江苏", "江苏省");
        this.put("浙江", "浙江省");
        this.put("安徽", "安徽省");
        this.put("福建", "福建省");
        this.put("江西", "江西省");
        this.put("山东", "山东省");
        // 河南 here is a province, while 河南县 is a separate key in CountyFullNames, so the table that
        // is queried decides the level.
        this.put("河南", "河南省");
        this.put("湖北", "湖北省");
        this.put("湖南", "湖南省");
        this.put("广东", "广东省");
        this.put("海南", "海南省");
        this.put("重庆", "重庆市");
        this.put("四川", "四川省");
        this.put("贵州", "贵州省");
        this.put("云南", "云南省");
        this.put("陕西", "陕西省");
        this.put("甘肃", "甘肃省");
        this.put("青海", "青海省");
    }
}
