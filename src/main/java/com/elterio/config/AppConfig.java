/*
 * Holds app-wide settings in static fields: the Bluetooth device, retry limits, a send timeout,
 * storage paths under external storage and the web-service endpoint strings. The server host and
 * port start with built-in defaults and are replaced when loadConfig reads stored values through
 * DeviceSettings. Urls.SERVICE_URL is assembled once from the defaults when Urls is first
 * initialized, so it reflects stored values only after loadConfig has run.
 */
package com.elterio.config;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Environment;

import com.elterio.util.DeviceSettings;

/**
 * 应用配置
 */
public class AppConfig {
    /**
     * Static and shared by the whole process; null until some caller assigns a device.
     */
    public static BluetoothDevice device=null;
    /**
     * 最大的重发次数
     */
    public static final int MAX_RETRY_COUNT = 3;
    /**
     * 默认的重发次数,设定为3次
     */
    public static final int DEFAULT_RETRY_COUNT = 3;

    private static String serverIp = "203.0.113.10";
    private static String serverPort = "4141";
    public static long sendTimeout = 300L;
    /** 应用根目录 */
    public static final String APP_DIR = Environment.getExternalStorageDirectory().getPath() + "/OBU_Files";
    /** 应用日志目录 */
    public static final String LOG_DIR = APP_DIR + "/logfile";
    /** 聊天日志 */
    public static final String CHAT_LOG_FILE = LOG_DIR + "/chatlog.txt";
    /** 错误日志 */
    public static final String ERROR_LOG_FILE = LOG_DIR + "/errorlog.txt";

    // URL
    public static class Urls {

        /** 接口基地址 */

        public static String BASE_URL = "http://192.168.31.121";

        // Web Service 业务处理
        public static String ACTION_CALMAC_SERVICE = "OBESAM_ACTION_CALMAC";
        public static String CREDIT_LOAD_SERVICE = "ICC_CREDITLOAD_CALMAC ";
        public static String HELLO_WORLD_SERVICE = "HelloWorld";


        /**
         * Built from the default host and port at class initialization; only loadConfig replaces
         * it afterwards.
         */
        public static String SERVICE_URL = "http://" + getServerIp() + ":" + getServerPort() + "/Service.asmx";

        // 网络接口
        public static String ACTION_CALMAC_URL = "http://192.168.31.121/OBESAM_ACTION_CALMAC1";
        public static String CREDIT_LOAD_URL = "http://192.168.31.121/ICC_CREDITLOAD_CALMAC";
        public static String HELLO_WORLD_URL = "http://192.168.31.121/HelloWorld";

    }

    /**
     * 加载配置
     */
    public static void loadConfig(Context context) {
        String serverIp = DeviceSettings.readServerIp(context);
        setServerIp(serverIp);
        String serverPort = DeviceSettings.readServerPort(context);
        setServerPort(serverPort);
        // Rebuilt here because SERVICE_URL is a plain string captured earlier and does not follow
        // later setServerIp or setServerPort calls; both setters must run first, since this line
        // reads through the getters.
        Urls.SERVICE_URL = "http://" + getServerIp() + ":" + getServerPort() + "/Service.asmx";
    }

    public static String getServerIp() {
        return serverIp;
    }

    public static void setServerIp(String serverIp) {
        AppConfig.serverIp = serverIp;
    }

    public static String getServerPort() {
        return serverPort;
    }

    public static void setServerPort(String serverPort) {
        AppConfig.serverPort = serverPort;
    }

}
