/*
 * Builds the lookup table in the other direction, from full county-level names to their shortened
 * forms, such as 石林彝族自治县 to 石林县. As with the full-name table, the constructor fills the inherited
 * HashMap through put, get returns null for an unknown name, and keys match only by exact string.
 * Most pairs here reverse a pair in CountyFullNames, so a name can round-trip through both tables,
 * but the two maps are built separately and nothing keeps them in step.
 */
package com.bradeno.tradeowner.trade.utils;

import java.util.HashMap;

/**
 * 区县级地名全名映射缩写实体
 */
final class CountyShortNames extends HashMap<String, String> {
    /**
     * Any put whose key is already present replaces the value, so each key ends up with whatever
     * the last put for it stored.
     */
    CountyShortNames() {
        // The first two entries change the suffix instead of dropping an ethnic designation: 玉树县
        // yields 玉树市 and 富阳市 yields 富阳区.
        this.put("玉树县", "玉树市");
        this.put("富阳市", "富阳区");
        this.put("白沙黎族自治县", "白沙县");
        this.put("恭城瑶族自治县", "恭城县");
        this.put("龙胜各族自治县", "龙胜县");
        this.put("河南蒙古族自治县", "河南县");
        this.put("琼中黎族苗族自治县", "琼中县");
        this.put("保亭黎族苗族自治县", "保亭县");
        this.put("昌江黎族自治县", "昌江县");
        this.put("金秀瑶族自治县", "金秀县");
        this.put("陵水黎族自治县", "陵水县");
        this.put("乐东黎族自治县", "乐东县");
        this.put("管城回族区", "管城区");
        this.put("石林彝族自治县", "石林县");
        this.put("寻甸回族彝族自治县", "寻甸县");
        this.put("禄劝彝族苗族自治县", "禄劝县");
        this.put("巴里坤哈萨克自治县", "巴里坤县");
        this.put("木垒哈萨克自治县", "木垒县");
        this.put("科尔沁右翼中旗", "科右中旗");
        this.put("科尔沁右翼前旗", "科右前旗");
        this.put("沧源佤族自治县", "沧源县");
        this.put("耿马傣族佤族自治县", "耿马县");
        this.put("双江拉祜族佤族布朗族傣族自治县", "双江县");
        this.put("察布查尔锡伯自治县", "察布查尔县");
        // The shortened form keeps 族 and gives 东乡族县, not 东乡县, which matches the key used in
        // CountyFullNames.
        this.put("东乡族自治县", "东乡族县");
        this.put("积石山保安族东乡族撒拉族自治县", "积石山县");
        this.put("松桃苗族自治县", "松桃县");
        this.put("沿河土家族自治县", "沿河县");
        this.put("玉屏侗族自治县", "玉屏县");
        this.put("印江土家族苗族自治县", "印江县");
        this.put("关岭布依族苗族自治县", "关岭县");
        this.put("镇宁布依族苗族自治县", "镇宁县");
        this.put("紫云苗族布依族自治县", "紫云县");
        this.put("江华瑶族自治县", "江华县");
        this.put("北川羌族自治县", "北川县");
        this.put("达尔罕茂明安联合旗", "达茂旗");
        this.put("白云鄂博矿区", "白云矿区");
        this.put("罗城仫佬族自治县", "罗城县");
        this.put("巴马瑶族自治县", "巴马县");
        this.put("环江毛南族自治县", "环江县");
        this.put("大化瑶族自治县", "大化县");
        this.put("都安瑶族自治县", "都安县");
        this.put("三江侗族自治县", "三江县");
        this.put("融水苗族自治县", "融水县");
        this.put("杜尔伯特蒙古族自治县", "杜尔伯特县");
        // These three 乌拉特 entries map a name to itself, so a lookup hands back the input
        // unchanged.
        this.put("乌拉特前旗", "乌拉特前旗");
        this.put("乌拉特后旗", "乌拉特后旗");
        this.put("乌拉特中旗", "乌拉特中旗");
        this.put("城步苗族自治县", "城步县");
        this.put("连山壮族瑶族自治县", "连山县");
        this.put("连南瑶族自治县", "连南县");
        this.put("莫力达瓦达斡尔族自治旗", "莫力达瓦旗");
        this.put("鄂伦春自治旗", "鄂伦春旗");
        this.put("鄂温克族自治旗", "鄂温克旗");
        this.put("新巴尔虎左旗", "新左旗");
        this.put("新巴尔虎右旗", "新右旗");
        this.put("维西傈僳族自治县", "维西县");
        this.put("科尔沁左翼后旗", "科左后旗");
        this.put("科尔沁左翼中旗", "科左中旗");
        this.put("兰坪白族普米族自治县", "兰坪县");
        this.put("贡山独龙族怒族自治县", "贡山县");
        this.put("三都水族自治县", "三都县");
        this.put("宁洱哈尼族彝族自治县", "宁洱县");
        this.put("景东彝族自治县", "景东县");
        this.put("墨江哈尼族自治县", "墨江县");
        this.put("镇沅彝族哈尼族拉祜族自治县", "镇沅县");
        this.put("景谷傣族彝族自治县", "景谷县");
        this.put("孟连傣族拉祜族佤族自治县", "孟连县");
        this.put("江城哈尼族彝族自治县", "江城县");
        this.put("西盟佤族自治县", "西盟县");
        this.put("澜沧拉祜族自治县", "澜沧县");
        this.put("阜新蒙古族自治县", "阜新县");
        this.put("隆林各族自治县", "隆林县");
        this.put("大厂回族自治县", "大厂县");
        // The longest full names do not always give the longest short forms: this one collapses to
        // the two-character 塔县.
        this.put("塔什库尔干塔吉克自治县", "塔县");
        this.put("伊通满族自治县", "伊通县");
        this.put("峨山彝族自治县", "峨山县");
        this.put("新平彝族傣族自治县", "新平县");
        this.put("元江哈尼族彝族傣族自治县", "元江县");
        this.put("乳源瑶族自治县", "乳源县");
        this.put("梅里斯达斡尔族区", "梅里斯区");
        this.put("新宾满族自治县", "新宾县");
        this.put("清原满族自治县", "清原县");
        this.put("务川仡佬族苗族自治县", "务川县");
        this.put("道真仡佬族苗族自治县", "道真县");
        this.put("本溪满族自治县", "本溪县");
        this.put("桓仁满族自治县", "桓仁县");
        // Short forms do not always end in a level character: this entry and 和布克赛尔蒙古自治县 yield
        // names with no 县, so callers must not assume a trailing 县 or 旗.
        this.put("喀喇沁左翼蒙古族自治县", "喀喇沁左翼");
        this.put("围场满族蒙古族自治县", "围场县");
        this.put("鹰手营子矿区", "鹰手营子矿");
        this.put("丰宁满族自治县", "丰宁县");
        this.put("宽城满族自治县", "宽城县");
        this.put("顺河回族区", "顺河区");
        this.put("孟村回族自治县", "孟村县");
        this.put("西乌珠穆沁旗", "西乌旗");
        this.put("东乌珠穆沁旗", "东乌旗");
        this.put("前郭尔罗斯蒙古族自治县", "前郭县");
        this.put("富川瑶族自治县", "富川县");
        this.put("长白朝鲜族自治县", "长白县");
        this.put("大通回族土族自治县", "大通县");
        this.put("景宁畲族自治县", "景宁县");
        this.put("阿克塞哈萨克族自治县", "阿克塞县");
        this.put("肃北蒙古族自治县", "肃北县");
        // The key already ends in 回族区, and the result differs only in its first character, which
        // reverses the 瀍河回族区 pair in CountyFullNames.
        this.put("廛河回族区", "瀍河回族区");
        this.put("张家川回族自治县", "张家川县");
        this.put("五峰土家族自治县", "五峰县");
        this.put("长阳土家族自治县", "长阳县");
        this.put("和布克赛尔蒙古自治县", "和布克赛尔");
        this.put("马边彝族自治县", "马边县");
        this.put("峨边彝族自治县", "峨边县");
        this.put("化隆回族自治县", "化隆县");
        this.put("民和回族土族自治县", "民和县");
        this.put("互助土族自治县", "互助县");
        this.put("循化撒拉族自治县", "循化县");
        this.put("天祝藏族自治县", "天祝县");
        this.put("察哈尔右翼中旗", "察右中旗");
        this.put("察哈尔右翼后旗", "察右后旗");
        this.put("察哈尔右翼前旗", "察右前旗");
        this.put("肃南裕固族自治县", "肃南县");
        this.put("宁蒗彝族自治县", "宁蒗县");
        this.put("玉龙纳西族自治县", "玉龙县");
        this.put("焉耆回族自治县", "焉耆县");
        this.put("青龙满族自治县", "青龙县");
        this.put("木里藏族自治县", "木里县");
        this.put("屏边苗族自治县", "屏边县");
        this.put("金平苗族瑶族傣族自治县", "金平县");
        this.put("河口瑶族自治县", "河口县");
        this.put("彭水苗族土家族自治县", "彭水县");
        this.put("石柱土家族自治县", "石柱县");
        this.put("秀山土家族苗族自治县", "秀山县");
        this.put("酉阳土家族苗族自治县", "酉阳县");
        this.put("通道侗族自治县", "通道县");
        this.put("麻阳苗族自治县", "麻阳县");
        this.put("新晃侗族自治县", "新晃县");
        this.put("芷江侗族自治县", "芷江县");
        this.put("靖州苗族侗族自治县", "靖州县");
        this.put("宽甸满族自治县", "宽甸县");
        this.put("岫岩满族自治县", "岫岩县");
        this.put("门源回族自治县", "门源县");
        this.put("威宁彝族回族苗族自治县", "威宁县");
        this.put("漾濞彝族自治县", "漾濞县");
        this.put("南涧彝族自治县", "南涧县");
        this.put("巍山彝族回族自治县", "巍山县");
        // These six keys, from 白沙黎族自治县 to 乐东黎族自治县, were already put near the top with the same
        // values; each repeat overwrites an equal value, so the map's size and lookups stay the
        // same.
        this.put("白沙黎族自治县", "白沙县");
        this.put("琼中黎族苗族自治县", "琼中县");
        this.put("保亭黎族苗族自治县", "保亭县");
        this.put("昌江黎族自治县", "昌江县");
        this.put("陵水黎族自治县", "陵水县");
        this.put("乐东黎族自治县", "乐东县");
    }
}
