package com.elterio.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elterio.config.AppConfig;

/**
 * 保存在本机的设置: 服务器地址、端口和绑定的设备地址
 */
public class DeviceSettings {
    private static final String PREFS = "elterio_settings";
    private static final String KEY_SERVER_IP = "server_ip";
    private static final String KEY_SERVER_PORT = "server_port";
    private static final String KEY_BONDED_ADDRESS = "bonded_address";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 未保存时为当前的默认地址 */
    public static String readServerIp(Context context) {
        return prefs(context).getString(KEY_SERVER_IP, AppConfig.getServerIp());
    }

    public static String readServerPort(Context context) {
        return prefs(context).getString(KEY_SERVER_PORT, AppConfig.getServerPort());
    }

    /** 未绑定时为空串 */
    public static String getBondedAddress(Context context) {
        return prefs(context).getString(KEY_BONDED_ADDRESS, "");
    }

    public static void setBondedAddress(Context context, String address) {
        prefs(context).edit().putString(KEY_BONDED_ADDRESS, address).apply();
    }
}
