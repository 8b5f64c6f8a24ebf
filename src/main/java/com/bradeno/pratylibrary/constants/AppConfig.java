/*
 * Keeps process-wide configuration in mutable static fields that any class can read and overwrite,
 * with defaults for product, role, titles, feature flags and screen metrics. Many string fields
 * start as null and stay null until other code assigns them, while the API classes read
 * dataSource, sourceCode and productId at each request. The singleton carries no state of its own:
 * initScreenMetrics writes the static density and size fields, so calling it on any instance
 * changes the values every reader sees.
 */
package com.bradeno.pratylibrary.constants;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bradeno.pratylibrary.TFPartyClient;

/**
 * 配置文件 包括常用字符串
 */
public class AppConfig {

    public static TFPartyClient.Product currentProduct;

    public static String[] personalCertKeys;
    public static String dataSource;    // 数据源代码
    public static String sourceCode;    // 端代码
    public static String productId = "1";     // 产品
    public static String appName = "陆鲸";
    public static String roleId = "1";        // 角色类型
    public static String certImageUploadUrl;
    public static String signAccessKey;
    public static String signSecretKey;
    public static String currentProductCode;
    public static String productCode = "tradeDriver";
    public static String enterpriseCertKeys[];
    public static String currentPartyId;
    public static String userAgreementUrl;
    public static String findPwdCodeType;
    public static String registerCodeType;
    public static String loginSecurityCodeType;
    public static String appTitle = "陆鲸司机";
    public static String accountHint = "请输入会员名/手机号"; // 账号 提示语

    public static String roleLabel = "司机";
    public static String businessRoleId = "司机";
    public static String bindMobileCodeType;
    public static String linkmanMobileCodeType;
    public static String linkmanCodeType;
    public static String downloadUrl;
    public static String loginCodeType;
    public static String changePhoneCodeType;

    public static final String servicePhone = "4000000000";
    /**
     * 15天 (毫秒)
     */
    public static final long tokenValidityMs = 1296000000L;
    public static boolean debugMode = false;
    public static boolean testMode = false;
    public static boolean autoLoginEnabled = true;
    public static boolean verifyEnabled = true;
    public static boolean logEnabled = false;
    /**
     * 用户协议页面title
     */
    public static String agreementTitle = "陆鲸用户协议";
    public static boolean traceEnabled = false;
    /**
     * 密度
     */
    public static float density = 2;
    /**
     * 屏幕宽度
     */
    public static int screenWidth = 720;
    /**
     * 屏幕高度
     */
    public static int screenHeight = 1280;

    /**
     * Created lazily by getInstance; since the class has no instance fields, the object is only a
     * handle for calling initScreenMetrics.
     */
    public static AppConfig instance;

    /**
     * 获取实例
     *
     * @return AppConfig
     */
    public static AppConfig getInstance() {
        // The first call creates the instance and every later call returns that same object.
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * 初始化屏幕信息
     */
    public void initScreenMetrics(Context ctx) {
        // Replaces the default density 2, width 720 and height 1280 with the device's values;
        // until this runs, readers get those defaults.
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /*
     * Desc: Get Role Name By Code
     */
    public static String getRoleName(String code) {
        // Codes that match none of the four branches return the empty string, e.g. "2" gives ""
        // while "10" gives 供应商; code must be non-null, because equals is called on it and a null
        // throws NullPointerException.
        String roleName = "";
        if (code.equals("1")) {//司机
            roleName = "司机";
        } else if (code.equals("3")) {//货主
            roleName = "货主";
        } else if (code.equals("4")) {//商户
            roleName = "商户";
        } else if (code.equals("10")) {//供应商
            roleName = "供应商";
        }
        return roleName;
    }
}
