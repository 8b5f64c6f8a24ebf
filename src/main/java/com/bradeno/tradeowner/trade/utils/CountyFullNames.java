/*
 * Builds a fixed lookup table from shortened county-level names (县, 旗, 区 and 矿区 forms) to their
 * full official forms, such as 石林县 to 石林彝族自治县. The package-private constructor fills the inherited
 * HashMap with put calls, so a new instance can be queried with get as soon as it is built, and a
 * name that is not listed gives null. Keys match only by exact String equality, so a short name
 * with extra whitespace or a different suffix finds nothing. Nothing overrides the inherited
 * mutators, so a holder of an instance can still add or remove entries.
 */
package com.bradeno.tradeowner.trade.utils;

import java.util.HashMap;

/**
 * 区县级地名缩写映射全名实体
 */
final class CountyFullNames extends HashMap<String, String> {
    /**
     * Insertion order has no effect on lookups because HashMap does not keep it; if a key were put
     * twice, the later value would win.
     */
    CountyFullNames() {
        this.put("石林县", "石林彝族自治县");
        this.put("察右后旗", "察哈尔右翼后旗");
        this.put("宽城县", "宽城满族自治县");
        this.put("西乌旗", "西乌珠穆沁旗");
        this.put("玉龙县", "玉龙纳西族自治县");
        this.put("维西县", "维西傈僳族自治县");
        this.put("宁洱县", "宁洱哈尼族彝族自治县");
        this.put("乳源县", "乳源瑶族自治县");
        this.put("北川县", "北川羌族自治县");
        this.put("道真县", "道真仡佬族苗族自治县");
        this.put("白云矿区", "白云鄂博矿区");
        this.put("新晃县", "新晃侗族自治县");
        // Some keys have no 县 or 旗 suffix, like this one and 和布克赛尔 further down, so a caller that
        // appends a suffix before looking up will miss them.
        this.put("喀喇沁左翼", "喀喇沁左翼蒙古族自治县");
        // This key already has the 回族区 form, and the value differs from it only in its first
        // character, so looking up 瀍河回族区 returns 廛河回族区 rather than the input.
        this.put("瀍河回族区", "廛河回族区");
        this.put("元江县", "元江哈尼族彝族傣族自治县");
        this.put("巴里坤县", "巴里坤哈萨克自治县");
        this.put("积石山县", "积石山保安族东乡族撒拉族自治县");
        this.put("融水县", "融水苗族自治县");
        this.put("峨山县", "峨山彝族自治县");
        this.put("通道县", "通道侗族自治县");
        this.put("沧源县", "沧源佤族自治县");
        this.put("新宾县", "新宾满族自治县");
        this.put("澜沧县", "澜沧拉祜族自治县");
        this.put("前郭县", "前郭尔罗斯蒙古族自治县");
        this.put("大厂县", "大厂回族自治县");
        this.put("清原县", "清原满族自治县");
        this.put("桓仁县", "桓仁满族自治县");
        this.put("石柱县", "石柱土家族自治县");
        this.put("连山县", "连山壮族瑶族自治县");
        this.put("景东县", "景东彝族自治县");
        this.put("马边县", "马边彝族自治县");
        this.put("隆林县", "隆林各族自治县");
        this.put("互助县", "互助土族自治县");
        this.put("陵水县", "陵水黎族自治县");
        // The short form here takes characters from two separate parts of the full name, so no
        // rule of trimming a prefix or suffix can rebuild it.
        this.put("达茂旗", "达尔罕茂明安联合旗");
        this.put("和布克赛尔", "和布克赛尔蒙古自治县");
        this.put("鄂温克旗", "鄂温克族自治旗");
        this.put("印江县", "印江土家族苗族自治县");
        this.put("漾濞县", "漾濞彝族自治县");
        this.put("紫云县", "紫云苗族布依族自治县");
        this.put("管城区", "管城回族区");
        this.put("阜新县", "阜新蒙古族自治县");
        this.put("丰宁县", "丰宁满族自治县");
        // Key and value are identical here, as they are for 乌拉特中旗 and 乌拉特前旗, so a lookup returns
        // the input name while containsKey still reports it as present.
        this.put("乌拉特后旗", "乌拉特后旗");
        this.put("彭水县", "彭水苗族土家族自治县");
        this.put("民和县", "民和回族土族自治县");
        // The short form keeps 族, so a caller that looks up 东乡县 will not find this entry.
        this.put("东乡族县", "东乡族自治县");
        this.put("环江县", "环江毛南族自治县");
        this.put("沿河县", "沿河土家族自治县");
        this.put("新右旗", "新巴尔虎右旗");
        this.put("张家川县", "张家川回族自治县");
        this.put("琼中县", "琼中黎族苗族自治县");
        this.put("镇宁县", "镇宁布依族苗族自治县");
        this.put("阿克塞县", "阿克塞哈萨克族自治县");
        this.put("龙胜县", "龙胜各族自治县");
        this.put("耿马县", "耿马傣族佤族自治县");
        this.put("岫岩县", "岫岩满族自治县");
        this.put("靖州县", "靖州苗族侗族自治县");
        this.put("都安县", "都安瑶族自治县");
        this.put("酉阳县", "酉阳土家族苗族自治县");
        this.put("五峰县", "五峰土家族自治县");
        this.put("兰坪县", "兰坪白族普米族自治县");
        this.put("恭城县", "恭城瑶族自治县");
        this.put("墨江县", "墨江哈尼族自治县");
        this.put("河口县", "河口瑶族自治县");
        this.put("大化县", "大化瑶族自治县");
        this.put("三江县", "三江侗族自治县");
        this.put("白沙县", "白沙黎族自治县");
        this.put("循化县", "循化撒拉族自治县");
        this.put("景谷县", "景谷傣族彝族自治县");
        this.put("天祝县", "天祝藏族自治县");
        this.put("昌江县", "昌江黎族自治县");
        this.put("江华县", "江华瑶族自治县");
        this.put("三都县", "三都水族自治县");
        this.put("宁蒗县", "宁蒗彝族自治县");
        this.put("莫力达瓦旗", "莫力达瓦达斡尔族自治旗");
        this.put("伊通县", "伊通满族自治县");
        this.put("寻甸县", "寻甸回族彝族自治县");
        // 河南县 is a county key here, while 河南 without 县 is a province key in ProvinceFullNames, so
        // callers must choose the map that matches the level.
        this.put("河南县", "河南蒙古族自治县");
        this.put("金秀县", "金秀瑶族自治县");
        this.put("察布查尔县", "察布查尔锡伯自治县");
        this.put("新左旗", "新巴尔虎左旗");
        this.put("贡山县", "贡山独龙族怒族自治县");
        this.put("本溪县", "本溪满族自治县");
        this.put("景宁县", "景宁畲族自治县");
        this.put("西盟县", "西盟佤族自治县");
        // This entry and the one for 玉树市 change the suffix (区 to 市, 市 to 县) rather than expanding
        // an ethnic designation.
        this.put("富阳区", "富阳市");
        this.put("乌拉特中旗", "乌拉特中旗");
        this.put("科左中旗", "科尔沁左翼中旗");
        this.put("新平县", "新平彝族傣族自治县");
        this.put("肃南县", "肃南裕固族自治县");
        this.put("宽甸县", "宽甸满族自治县");
        this.put("富川县", "富川瑶族自治县");
        this.put("门源县", "门源回族自治县");
        this.put("江城县", "江城哈尼族彝族自治县");
        this.put("关岭县", "关岭布依族苗族自治县");
        this.put("长阳县", "长阳土家族自治县");
        this.put("察右前旗", "察哈尔右翼前旗");
        this.put("焉耆县", "焉耆回族自治县");
        this.put("玉树市", "玉树县");
        this.put("东乌旗", "东乌珠穆沁旗");
        this.put("木垒县", "木垒哈萨克自治县");
        this.put("麻阳县", "麻阳苗族自治县");
        this.put("连南县", "连南瑶族自治县");
        this.put("梅里斯区", "梅里斯达斡尔族区");
        this.put("城步县", "城步苗族自治县");
        this.put("罗城县", "罗城仫佬族自治县");
        this.put("大通县", "大通回族土族自治县");
        this.put("巍山县", "巍山彝族回族自治县");
        this.put("孟连县", "孟连傣族拉祜族佤族自治县");
        this.put("金平县", "金平苗族瑶族傣族自治县");
        this.put("木里县", "木里藏族自治县");
        this.put("化隆县", "化隆回族自治县");
        this.put("乌拉特前旗", "乌拉特前旗");
        this.put("肃北县", "肃北蒙古族自治县");
        this.put("长白县", "长白朝鲜族自治县");
        this.put("察右中旗", "察哈尔右翼中旗");
        this.put("务川县", "务川仡佬族苗族自治县");
        this.put("科左后旗", "科尔沁左翼后旗");
        this.put("孟村县", "孟村回族自治县");
        this.put("鄂伦春旗", "鄂伦春自治旗");
        this.put("青龙县", "青龙满族自治县");
        this.put("保亭县", "保亭黎族苗族自治县");
        this.put("杜尔伯特县", "杜尔伯特蒙古族自治县");
        this.put("芷江县", "芷江侗族自治县");
        this.put("玉屏县", "玉屏侗族自治县");
        this.put("科右前旗", "科尔沁右翼前旗");
        // 塔县 keeps only one character of 塔什库尔干, so the exact two-character string is the only way
        // to reach this entry.
        this.put("塔县", "塔什库尔干塔吉克自治县");
        this.put("禄劝县", "禄劝彝族苗族自治县");
        this.put("屏边县", "屏边苗族自治县");
        this.put("巴马县", "巴马瑶族自治县");
        // This key ends in 矿 without 区, while 白云矿区 above keeps 区 but drops 鄂博; abbreviations
        // follow no single pattern.
        this.put("鹰手营子矿", "鹰手营子矿区");
        this.put("双江县", "双江拉祜族佤族布朗族傣族自治县");
        this.put("松桃县", "松桃苗族自治县");
        this.put("南涧县", "南涧彝族自治县");
        this.put("秀山县", "秀山土家族苗族自治县");
        this.put("顺河区", "顺河回族区");
        this.put("科右中旗", "科尔沁右翼中旗");
        this.put("镇沅县", "镇沅彝族哈尼族拉祜族自治县");
        this.put("围场县", "围场满族蒙古族自治县");
        this.put("乐东县", "乐东黎族自治县");
        this.put("峨边县", "峨边彝族自治县");
        this.put("威宁县", "威宁彝族回族苗族自治县");
    }
}
