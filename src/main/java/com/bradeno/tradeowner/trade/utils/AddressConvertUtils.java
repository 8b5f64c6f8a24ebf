/*
 * Replaces administrative place names with the short or corrected forms kept in static lookup
 * maps, one map per address level. Each normalize method returns its argument unchanged when it is
 * null, empty or absent from the map it reads, and returns the mapped value otherwise. The maps
 * are public mutable HashMaps filled in anonymous subclass initializers, so other code can add
 * aliases at runtime. Nothing here synchronizes access to them.
 */
package com.bradeno.tradeowner.trade.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AddressConvertUtils {

    /**
     * 省级校正使用
     */
    public static Map<String, String> provinceAliases = new HashMap<String, String>() {
        {
            // Keys are full province-level names and values are their short forms, so
            // normalizeProvince("浙江省") returns "浙江".
            put("浙江省", "浙江");
            put("安徽省", "安徽");
            put("江西省", "江西");
            put("江苏省", "江苏");
            put("山东省", "山东");
            put("重庆市", "重庆");
            put("四川省", "四川");
            put("西藏自治区", "西藏");
            put("上海市", "上海");
            put("山西省", "山西");
            put("河南省", "河南");
            put("昆明市", "昆明市");
            put("新疆维吾尔自治区", "新疆");
            put("天津市", "天津");
            put("黑龙江省", "黑龙江");
            put("内蒙古自治区", "内蒙古");
            put("宁夏回族自治区", "宁夏");
            put("甘肃省", "甘肃");
            put("陕西省", "陕西");
            put("广西壮族自治区", "广西");
            put("贵州省", "贵州");
            put("河北省", "河北");
            put("福建省", "福建");
            put("广东省", "广东");
            put("海南省", "海南");
            put("辽宁省", "辽宁");
            put("吉林省", "吉林");
            put("青海省", "青海");
            put("香港特别行政区", "香港");
            put("澳门特别行政区", "澳门");
            put("湖南省", "湖南");
            put("湖北省", "湖北");
        }
    };
    /**
     * 市级校正使用
     */
    public static Map<String, String> cityAliases = new HashMap<String, String>() {
        {
            // Read by normalizeCity and by normalizeTown.
            put("黄山市", "花山市");
        }
    };
    /**
     * 区级校正使用
     */
    public static Map<String, String> countyAliases = new HashMap<String, String>() {
        {
            // normalizeCounty reads this map. A county that is not listed is returned as passed
            // in.
            put("黔江区", "黔江开发区");
        }
    };
    /**
     * 镇级使用
     */
    public static Map<String, String> townAliases = new HashMap<String, String>() {
    };

    /**
     * 街道校正使用
     */
    public static Map<String, String> streetAliases = new HashMap<String, String>() {
    };

    /**
     * 村级使用
     */
    public static Map<String, String> villageAliases = new HashMap<String, String>() {
    };

    /**
     * @param province
     * @return 省级校正
     */
    public static String normalizeProvince(String province) {
        // Null and empty input skip the lookup and are returned as they are, so callers can pass
        // optional fields directly.
        if (!TextUtils.isEmpty(province)) {
            String alias = provinceAliases.get(province);
            // An empty mapped value is treated like a missing key, so an alias can never blank out
            // a name.
            if (!TextUtils.isEmpty(alias)) {
                province = alias;
            }
        }
        return province;
    }

    /**
     * @param city
     * @return 市级校正
     */
    public static String normalizeCity(String city) {
        if (!TextUtils.isEmpty(city)) {
            // This lookup uses cityAliases, so only names listed there are changed.
            String alias = cityAliases.get(city);
            if (!TextUtils.isEmpty(alias)) {
                city = alias;
            }
        }
        return city;
    }

    /**
     * @param county
     * @return 区级校正
     */
    public static String normalizeCounty(String county) {
        if (!TextUtils.isEmpty(county)) {
            String alias = countyAliases.get(county);
            if (!TextUtils.isEmpty(alias)) {
                county = alias;
            }
        }
        return county;
    }

    /**
     * @param town
     * @return 镇级街道校正
     */
    public static String normalizeTown(String town) {
        if (!TextUtils.isEmpty(town)) {
            String alias = cityAliases.get(town);
            if (!TextUtils.isEmpty(alias)) {
                town = alias;
            }
        }
        return town;
    }

    /**
     * @param town
     * @return 镇级道校正
     */
    public static String normalizeStreet(String town) {
        if (!TextUtils.isEmpty(town)) {
            // streetAliases starts empty, so this returns its input unless entries are added to
            // the public map at runtime.
            String alias = streetAliases.get(town);
            if (!TextUtils.isEmpty(alias)) {
                town = alias;
            }
        }
        return town;
    }

    /**
     * @param village
     * @return 村（港口、园区）级街道校正
     */
    public static String normalizeVillage(String village) {
        if (!TextUtils.isEmpty(village)) {
            String alias = townAliases.get(village);
            if (!TextUtils.isEmpty(alias)) {
                village = alias;
            }
        }
        return village;
    }
}
