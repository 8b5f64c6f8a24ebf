package com.bradeno.pratylibrary.api;

import com.bradeno.baselib.global.BaseUrlConfig;

/**
 * 会员库接口地址，取自 BaseUrlConfig（由 BaseUrlConfig.initConfig 设定）
 */
public class ServerConfig {

    /**
     * 会员接口（partycs、partyimagecs 等）
     */
    public static String getBaseUrl() {
        return BaseUrlConfig.HTTPPARTY;
    }

    /**
     * 业务接口（ownerTradeApi、driverTradeApi 等）
     */
    public static String getApiBaseUrl() {
        return BaseUrlConfig.HTTP;
    }

    /**
     * 登录接口（loginApp、mobileLoginNew、refreshtoken）
     */
    public static String getLoginBaseUrl() {
        return BaseUrlConfig.HTTPLOGIN;
    }

    /**
     * 证件图片
     */
    public static String getImageBaseUrl() {
        return BaseUrlConfig.HTTP_PARTYIMG;
    }

    /**
     * 收货地址接口，调用方补 "partyApi/"
     */
    public static String getPartyBaseUrl() {
        return BaseUrlConfig.HTTP;
    }
}
