/*
 * Builds a fixed lookup from a bank's full Chinese name to an icon key string, with each instance
 * filling its own HashMap in the constructor. Callers look a name up with get, which needs exactly
 * the same text and returns null for any name not listed.
 */
package tf56.wallet.api;

import java.util.HashMap;

/**
 * Extending HashMap leaves the table mutable after construction, so a caller can add or overwrite
 * entries on its own instance.
 */
final class BankIconMap extends HashMap<String, String> {

    /**
     * Each put runs once per new instance. A repeated key would have its earlier value replaced by
     * the later put, so the order matters only for duplicates.
     */
    BankIconMap() {
        // Keys spell out the bank name in full, so a shortened or differently written name misses.
        // Every value starts with wt_bankicon_ followed by a short code.
        put("招商银行", "wt_bankicon_zsyh_zhaoshang");
        put("自贡市商业银行", "wt_bankicon_zgssyyh");
        put("珠海华润银行", "wt_bankicon_zhhryh");
        put("重庆银行", "wt_bankicon_cqyh");
        put("重庆农村商业银行", "wt_bankicon_cqncsyyh");
        put("中银富登村镇银行", "wt_bankicon_zyfdczyh");
        put("中信银行", "wt_bankicon_zxyh");
        put("中国邮储银行", "wt_bankicon_zgycyh");
        put("中国银行", "wt_bankicon_zgyh");
        put("中国农业银行", "wt_bankicon_zgnyyh");
        put("中国光大银行", "wt_bankicon_zggdyh");
        put("中国工商银行", "wt_bankicon_zggsyh");
        put("郑州银行", "wt_bankicon_zzyh_zhengzhou");
        // This value and the first entry share a code and differ only by the suffix after it,
        // which keeps the two banks apart. The same pattern recurs below wherever codes coincide.
        put("浙商银行", "wt_bankicon_zsyh_zheshang");
        put("浙江泰隆商业银行", "wt_bankicon_zjtlsyyh");
        put("浙江省农村信用社联合社", "wt_bankicon_zjsncxyslhs");
        put("浙江民泰商业银行", "wt_bankicon_zjmtsyyh");
        put("浙江稠州商业银行", "wt_bankicon_zjczsyyh");
        put("长沙银行", "wt_bankicon_csyh");
        put("长安银行", "wt_bankicon_cayh");
        put("烟台银行", "wt_bankicon_ytyh");
        put("营口银行", "wt_bankicon_ykyh");
        put("友利银行", "wt_bankicon_ylyh");
        put("榆次融信村镇银行", "wt_bankicon_ycrxczyh");
        put("云南省农村信用社", "wt_bankicon_ynsncxys");
        // Shares its code with an earlier entry and is told apart from it only by its suffix.
        put("枣庄银行", "wt_bankicon_zzyh_zaozhuang");
        put("张家港农村商业银行", "wt_bankicon_zjgncsyyh");
        put("张家口市商业银行", "wt_bankicon_zjkssyyh");
        put("鄞州银行", "wt_bankicon_dzyh_deng");
        put("天津银行", "wt_bankicon_tjyh");
        put("铁岭银行", "wt_bankicon_tlyh");
        put("外换银行", "wt_bankicon_whyh");
        put("威海市商业银行", "wt_bankicon_whssyyh");
        put("潍坊银行", "wt_bankicon_wfyh");
        put("温州银行", "wt_bankicon_wzyh");
        put("乌鲁木齐商业银行", "wt_bankicon_wlmqsyyh");
        put("吴江农村商业银行", "wt_bankicon_wjncsyyh");
        put("新韩银行", "wt_bankicon_xhyh");
        put("西安银行", "wt_bankicon_xayh");
        put("邢台银行", "wt_bankicon_xtyh");
        put("兴业银行", "wt_bankicon_xyyh");
        put("商丘市商业银行", "wt_bankicon_sqssyyh");
        put("上海农商银行", "wt_bankicon_shnsyh");
        put("上海银行", "wt_bankicon_shyh");
        put("上饶银行", "wt_bankicon_sryh");
        put("绍兴银行", "wt_bankicon_sxyh");
        put("深圳农村商业银行", "wt_bankicon_szncsyyh");
        put("顺德农商银行", "wt_bankicon_sdnsyh");
        put("苏州银行", "wt_bankicon_szyh");
        put("山东省农村信用社联合社", "wt_bankicon_sdsncxyslhs");
        put("台州银行", "wt_bankicon_tzyh");
        put("泰安市商业银行", "wt_bankicon_tassyyh");
        put("天津滨海农村商业银行", "wt_bankicon_tjbhncsyyh");
        put("天津农商银行", "wt_bankicon_tjnsyh");
        put("平安银行", "wt_bankicon_payh");
        put("平顶山银行", "wt_bankicon_pdsyh");
        put("浦发银行", "wt_bankicon_pfyh");
        put("齐鲁银行", "wt_bankicon_qlyh");
        put("齐商银行", "wt_bankicon_qsyh");
        put("青岛银行", "wt_bankicon_qdyh");
        put("青海银行", "wt_bankicon_qhyh");
        put("泉州银行", "wt_bankicon_qzyh");
        put("日照银行", "wt_bankicon_rzyh");
        put("三门峡银行", "wt_bankicon_smxyh");
        put("厦门银行", "wt_bankicon_xmyh");
        put("南昌银行", "wt_bankicon_ncyh");
        put("南充市商业银行", "wt_bankicon_ncssyyh");
        put("南海农商银行", "wt_bankicon_nhnsyh");
        put("南京银行", "wt_bankicon_njyh");
        put("南阳市商业银行", "wt_bankicon_nyssyyh");
        put("内蒙古银行", "wt_bankicon_nmgyh");
        put("宁波东海银行", "wt_bankicon_nbdhyh");
        put("宁波银行", "wt_bankicon_nbyh");
        put("宁夏黄河农村商业银行", "wt_bankicon_nxhhncsyyh");
        put("攀枝花市商业银行", "wt_bankicon_pzhsyyh");
        put("宁夏银行", "wt_bankicon_nxyh");
        put("昆山农村商业银行", "wt_bankicon_ksncsyyh");
        put("莱商银行", "wt_bankicon_lsyh_lai");
        put("兰州银行", "wt_bankicon_lzyh_lan");
        put("廊坊银行", "wt_bankicon_lfyh");
        put("乐山市商业银行", "wt_bankicon_lsssyyh");
        // Shares its code with an entry a few lines up, and the suffix keeps the two values
        // distinct.
        put("临商银行", "wt_bankicon_lsyh_lin");
        // Shares its code with an entry a few lines up, and is split from it by its suffix.
        put("柳州银行", "wt_bankicon_lzyh_liu");
        put("龙江银行", "wt_bankicon_ljyh");
        put("民生银行", "wt_bankicon_msyh");
        put("绵阳市商业银行", "wt_bankicon_myssyyh");
        put("漯河银行", "wt_bankicon_lhyh");
        put("洛阳银行", "wt_bankicon_lyyh");
        put("吉林银行", "wt_bankicon_jlyh");
        put("济宁银行", "wt_bankicon_jnyh");
        put("嘉兴银行", "wt_bankicon_jxyh");
        // This entry and two further down share one code and differ only by their suffixes.
        put("中国建设银行", "wt_bankicon_jsyh_jian");
        put("江苏江阴农村商业银行", "wt_bankicon_jsjyncsyyh");
        put("江苏省农村信用社联合社", "wt_bankicon_jssncxyslhs");
        put("江苏太仓农村商业银行", "wt_bankicon_jstcncsyyh");
        put("江苏银行", "wt_bankicon_jsyh_jiang");
        put("交通银行", "wt_bankicon_jtyh");
        put("锦州银行", "wt_bankicon_jzyh");
        put("昆仑银行", "wt_bankicon_klyh");
        put("九江银行", "wt_bankicon_jjyh");
        put("晋商银行", "wt_bankicon_jsyh_jin");
        put("晋城银行", "wt_bankicon_jcyh");
        put("杭州银行", "wt_bankicon_hzyh_hang");
        put("河北省农村信用社联合社", "wt_bankicon_hbsncxyslhs");
        put("河北银行", "wt_bankicon_hbyh_he");
        put("恒丰银行", "wt_bankicon_hfyh");
        put("葫芦岛银行", "wt_bankicon_hldyh");
        put("湖北省农村信用合作联社", "wt_bankicon_hbsncxyhzlhs");
        // Shares its code with an entry a few lines up and is distinguished by suffix.
        put("湖北银行", "wt_bankicon_hbyh_hu");
        put("湖州银行", "wt_bankicon_hzyh_hu");
        put("汉口银行", "wt_bankicon_hkyh");
        put("华夏银行", "wt_bankicon_hxyh");
        put("徽商银行", "wt_bankicon_hsyh");
        put("吉林省农村信用社联合社", "wt_bankicon_jlsncxyslhs");
        put("广东农村商业银行", "wt_bankicon_gdncsyyh");
        put("广东省农村信用社联合社", "wt_bankicon_gdsncxyslhs");
        put("广发银行", "wt_bankicon_gfyh");
        put("广西北部湾银行", "wt_bankicon_gxbbwyh");
        put("广西壮族自治区农村信用社联合社", "wt_bankicon_gxzzzzqncxyslhs");
        put("广州银行", "wt_bankicon_gzyh_guang");
        put("贵阳银行", "wt_bankicon_gyyh");
        put("桂林银行", "wt_bankicon_glyh");
        put("哈尔滨银行", "wt_bankicon_hebyh");
        put("海南省农村信用社", "wt_bankicon_hnsncxys");
        put("邯郸银行", "wt_bankicon_hdyh");
        put("韩国企业银行", "wt_bankicon_hgqyyh");
        put("韩亚银行", "wt_bankicon_hyyh");
        put("德阳银行", "wt_bankicon_dyyh_de");
        put("德州银行", "wt_bankicon_dzyh_de");
        put("东莞农村商业银行", "wt_bankicon_dgncsyyh");
        put("东莞银行", "wt_bankicon_dgyh");
        // Shares its code with an entry a few lines up, kept apart by the suffix.
        put("东营银行", "wt_bankicon_dyyh_dong");
        put("鄂尔多斯银行", "wt_bankicon_eedsyh");
        put("福建海峡银行", "wt_bankicon_fjhxyh");
        put("福建省农村信用社联合社", "wt_bankicon_fjsncxyslhs");
        put("阜新银行", "wt_bankicon_fxyh");
        put("富滇银行", "wt_bankicon_fdyh");
        put("甘肃省农村信用社", "wt_bankicon_gssncxys");
        // Shares its code with an earlier entry and is distinguished only by its suffix.
        put("赣州银行", "wt_bankicon_gzyh_gan");
        put("广东华兴银行", "wt_bankicon_gdhxyh");
        put("广东南粤银行", "wt_bankicon_gdnyyh");
        put("安徽农金", "wt_bankicon_ahnj");
        put("鞍山银行", "wt_bankicon_asyh");
        put("包商银行", "wt_bankicon_bsyh");
        put("北京农商银行", "wt_bankicon_bjnsyh");
        put("北京银行", "wt_bankicon_bjyh");
        put("沧州银行", "wt_bankicon_czyh");
        put("常德农商银行", "wt_bankicon_cdnsyh");
        // Of the two entries sharing a code here, only this one has a suffix, and the bare code
        // stays with the next entry.
        put("成都银行", "wt_bankicon_cdyh_chengdu");
        put("承德银行", "wt_bankicon_cdyh");
        put("大连银行", "wt_bankicon_dlyh");
        // A new bank is added with another put in this constructor. A name that is already present
        // would be overwritten by the later put.
        put("渤海银行", "wt_bankicon_bhyh");
    }
}
