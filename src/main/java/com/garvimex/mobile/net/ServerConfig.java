/*
 * Server base URLs fixed when the class loads: if the system property bradeno.server.url is set,
 * SECURE_BASE_URL and BASE_URL are its value plus "baseWeb"; otherwise PRODUCTION picks between
 * fixed hosts. Changing PRODUCTION later leaves the computed URLs as they are, and ASSETS_URL
 * appends /static/assets/ to SECURE_BASE_URL.
 */
package com.garvimex.mobile.net;

public class ServerConfig {
    /** 是否正式环境 **/
    public static boolean PRODUCTION = true;
        

    /** 专门与安全相关的url **/
    // 设置项 bradeno.server.url 可把地址指向另一台服务器（如本机的替身服务器），路径为 <url>baseWeb
    public static String SECURE_BASE_URL = System.getProperty("bradeno.server.url") != null ? System.getProperty("bradeno.server.url") + "baseWeb" :
            PRODUCTION ? "https://vpcserver.demo.example/baseWeb" : "http://203.0.113.10:7078/baseWeb";
    /** 服务器url **/
    public static String BASE_URL = System.getProperty("bradeno.server.url") != null ? System.getProperty("bradeno.server.url") + "baseWeb" :
            PRODUCTION ? "http://vpcserver.demo.example/baseWeb" : "http://203.0.113.10:7078/baseWeb";

    
    /** 富客 url **/
    public static String WEB_APP_URL =
            PRODUCTION ? "http://203.0.113.11:8081/sdhwmcfe/" : "http://203.0.113.12:8080/sdhwmcfe/";

    /** 文件服务url **/
    public static final String FILE_BASE_URL =  "http://vpcfile.demo.example:6060/";

    // 静态资源
    public static final String ASSETS_URL = SECURE_BASE_URL + "/static/assets/";

}
