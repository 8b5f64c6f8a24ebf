package com.bradeno.share.config;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享参数。调用方在打开 ShareActivity 之前填写，ShareActivity 读取并写回分享结果。
 */
public class ShareConfig {

    /** 显示的分享平台：1 QQ，4 QQ空间，2 微信，3 朋友圈，5 短信，6 微博，7 复制链接 */
    public static int[] platforms;
    public static String title;
    public static String content;
    public static String url;
    public static String imageUrl;
    public static String musicUrl;
    public static int thumbResId;
    /** 分享来源界面：fromBrocast / fromActivity / fromCircle / fromRadio，其余走数据商埋点 */
    public static String source = "";
    public static String token;
    /** 统计请求的 datasource */
    public static String appType;
    /** 分享统计接口地址 */
    public static String eventUrl;
    public static String contentId;
    public static String merchantName;
    public static String shareModule;
    public static String shareContentId;
    public static String subtitle;
    public static String mobileNumber;
    public static String extra;
    public static boolean isActivityShare;

    /** 分享结果 */
    public static boolean shareResult;
    public static SHARE_MEDIA shareMedia;
}
