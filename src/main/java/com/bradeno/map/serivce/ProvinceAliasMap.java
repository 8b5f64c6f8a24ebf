/*
 * Lookup table that maps full autonomous-region names to short forms for LocationService's address
 * building.
 */
package com.bradeno.map.serivce;

import java.util.HashMap;

final class ProvinceAliasMap extends HashMap<String, String> {
    ProvinceAliasMap() {
        put("新疆维吾尔自治区", "新疆");
        put("西藏自治区", "西藏");
        put("内蒙古自治区", "内蒙古");
        put("宁夏回族自治区", "宁夏");
        put("广西壮族自治区", "广西");
    }
}
