/*
 * Base URLs copied once from BaseUrlConfig when this class loads; the fields are public and
 * reassignable.
 */
package com.bradeno.square.config;

import com.bradeno.baselib.global.BaseUrlConfig;

public class BaseUrls {
    public static String httpUrl = BaseUrlConfig.HTTP;
    public static String httpPartyUrl = BaseUrlConfig.HTTPPARTY;
    public static String staticHtmlUrl = BaseUrlConfig.STATIC_HTML;


}
