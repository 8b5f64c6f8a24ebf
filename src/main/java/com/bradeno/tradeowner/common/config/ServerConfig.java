package com.bradeno.tradeowner.common.config;

import com.bradeno.baselib.global.BaseUrlConfig;

/**
 * 货主APP的服务器配置
 * <p>
 * The addresses are read from BaseUrlConfig when this class loads, so BaseUrlConfig.initConfig
 * must have run first (TfApplication does it at the start of onCreate). Some values are read
 * under two names by different callers; each pair holds one value.
 */
public class ServerConfig {

    /**
     * 是否测试环境
     */
    public static final boolean DEBUG = false;
    public static final boolean debugEnabled = DEBUG;

    /**
     * 静态H5页面地址, ends with "/"
     */
    public static final String staticHtmlUrl = BaseUrlConfig.STATIC_HTML;
    public static final String STATIC_HTML_URL = staticHtmlUrl;

    /**
     * 本地版本号, compared with the server's version code by the update check
     */
    public static final String buildVersion = "1";
    public static final String VERSION_CODE = buildVersion;

    /**
     * 推送服务器
     */
    public static final String host = BaseUrlConfig.MQTT_HOST;
    public static final int port = BaseUrlConfig.MQTT_PORT;

    /**
     * 钱包签名
     */
    public static final String signKey = "WALLET_SIGN_KEY_PLACEHOLDER";
    public static final String testNumber = "WALLET_CONSUME_KEY_PLACEHOLDER";

    /**
     * 产品编码（货主）
     */
    public static final String productCode = "03";
}
