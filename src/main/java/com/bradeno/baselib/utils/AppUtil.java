package com.bradeno.baselib.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 设备信息、输入校验与类型转换工具
 */
public class AppUtil {

    private static final long CLICK_INTERVAL = 800;
    private static long lastClickTime = 0;

    /**
     * 连续点击过滤：距上次点击不足 800 毫秒时返回 true（本次点击应忽略）
     */
    public static synchronized boolean clickFilter() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    // ---------------- 类型转换，失败时返回 0 ----------------

    public static int strToInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long strToLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double strToDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static float strToFloat(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String textRemoveAllSpace(String text) {
        return text == null ? null : text.replaceAll("\\s", "");
    }

    // ---------------- 输入校验 ----------------

    /**
     * 手机号码：1 开头的 11 位数字
     */
    public static boolean iFphoneNmber(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 一卡通卡号：纯数字，8 到 19 位
     */
    public static boolean isOneCardNmber(String cardNo) {
        return cardNo != null && Pattern.matches("^\\d{8,19}$", cardNo);
    }

    /**
     * 座机号码：区号 3-4 位（可带 -）加 7-8 位号码
     */
    public static boolean isHomeNumber(String phone) {
        return phone != null && Pattern.matches("^0\\d{2,3}-?\\d{7,8}$", phone);
    }

    /**
     * 登录密码：6 到 16 位字母、数字或符号
     */
    public static boolean isPasswd(CharSequence password) {
        return password != null && Pattern.matches("^[\\x21-\\x7e]{6,16}$", password);
    }

    /**
     * 短信验证码：4 到 6 位数字
     */
    public static boolean isCaptcha(String captcha) {
        return captcha != null && Pattern.matches("^\\d{4,6}$", captcha);
    }

    /**
     * 不带省份简称的车牌：1 位字母加 5 位字母或数字（新能源 6 位）
     */
    public static boolean isCarNumNoProvince(String carNum) {
        return carNum != null && Pattern.matches("^[A-Z][A-Z0-9]{5,6}$", carNum);
    }

    /**
     * 只含中文或字母
     */
    public static boolean isChinese(String text) {
        return text != null && Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z]+$", text);
    }

    /**
     * 内容只含中文、字母、数字、空白和常用标点（不含表情等特殊符号）
     */
    public static boolean isPairedContent(String content) {
        return content != null && Pattern.matches(
                "^[\\u4e00-\\u9fa5a-zA-Z0-9\\s，。、；：？！“”‘’（）《》【】—…·,.;:?!'\"()\\[\\]<>@#%&*+=/_~-]*$", content);
    }

    /**
     * 密码强度：数字、字母、其它字符三类中含有的类数（0 到 3）
     */
    public static int checkPasswordLevel(String password) {
        if (TextUtils.isEmpty(password)) {
            return 0;
        }
        int level = 0;
        if (Pattern.compile("[0-9]").matcher(password).find()) {
            level++;
        }
        if (Pattern.compile("[a-zA-Z]").matcher(password).find()) {
            level++;
        }
        if (Pattern.compile("[^0-9a-zA-Z]").matcher(password).find()) {
            level++;
        }
        return level;
    }

    /**
     * 密码强度文字：弱 / 中 / 强
     */
    public static String getPasswordLevel(String password) {
        int level = checkPasswordLevel(password);
        if (level >= 3) {
            return "强";
        } else if (level == 2) {
            return "中";
        }
        return "弱";
    }

    /**
     * 强度文字转成服务端的等级数字：弱 1，中 2，强 3
     */
    public static String getPasswordLevelNum(String level) {
        if ("强".equals(level)) {
            return "3";
        } else if ("中".equals(level)) {
            return "2";
        }
        return "1";
    }

    // ---------------- 设备信息 ----------------

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneIMEI(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (Exception e) {
            LogUtil.e("AppUtil", "getPhoneIMEI: " + e.getMessage());
        }
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            return info == null ? null : info.getMacAddress();
        } catch (Exception e) {
            LogUtil.e("AppUtil", "getMacAddress: " + e.getMessage());
            return null;
        }
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    @SuppressLint("HardwareIds")
    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    public static String getPhoneSystem() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(key);
                return value == null ? null : String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("AppUtil", "getAppMetaData: " + e.getMessage());
        }
        return null;
    }

    public static String getApkVerion(Context context) {
        return ApkVersionUtil.getApkVerion(context);
    }

    /**
     * 检查某项权限操作（如 "CALL_PHONE"、"FINE_LOCATION"），返回 AppOpsManager 的模式，0 为允许
     */
    public static int checkOp(Context context, String op) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow("android:" + op.toLowerCase(), android.os.Process.myUid(), context.getPackageName());
    }

    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 网络类型："WIFI"、"MOBILE" 或无网络时 "NONE"
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        return "MOBILE";
    }

    /**
     * Wi-Fi 下取 Wi-Fi 地址，否则取本机网卡地址
     */
    public static String getIpAddress(Context context) {
        if ("WIFI".equals(getNetworkType(context))) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int ip = wifiManager.getConnectionInfo().getIpAddress();
            return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
        }
        return getLocalIpAddress();
    }

    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("AppUtil", "getLocalIpAddress: " + e.getMessage());
        }
        return null;
    }

    public static void disableHardwareRenderInLayer(View view) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 应用是否还有界面在运行（活动栈不为空）
     */
    public static boolean isRunning(Context context) {
        return AppManager.getActivityStack() != null && !AppManager.getActivityStack().isEmpty();
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
