/*
 * Holds the server addresses the app uses as public static fields. initConfig fills them with
 * either the test or the production set, then overrides them if the system property
 * bradeno.server.url is set. Until initConfig runs, every field except HTTP_E is null and
 * MQTT_PORT is 0. It must therefore be called before other classes read them, for example before
 * DeviceFingerprint.init.
 */
package com.bradeno.baselib.global;

public class BaseUrlConfig
{

	public static final String HTTP_E = "http://e.cargo-platform.example/";

	private static boolean DEBUG = false;

	public static String HTTP;

	public static String LUJING_HTTP;

	public static String HTTPPARTY;

	public static String HTTPLOGIN;

	public static String DITU_SERVER;

	public static String MYPORT_HTTP;

	public static String STATIC_HTML;

	public static String HTTP_IMG_URL;

	public static String HTTP_PARTYIMG;

	public static String HTTP_WALLET;

	public static String HTTP_FRM;// 指纹

	public static String MQTT_HOST;

	public static int MQTT_PORT;

	/**
	 * 初始化config
	 *
	 * @param isDebugMode 是否使用测试环境
	 */
	public static void initConfig(boolean isDebugMode)
	{
		DEBUG = isDebugMode;

		// setHttp chooses its set by reading DEBUG, so the flag must be stored first.
		setHttp();
	}

	/**
	 * 设置Http
	 */
	private static void setHttp()
	{
		if (DEBUG)
		{
			HTTP = "https://sitetest.cargo-platform.example/";
			LUJING_HTTP = "https://sitetest.cargo-platform.example/";
			HTTPPARTY = "https://sitetest.cargo-platform.example/partyApi/";
			HTTPLOGIN = "https://sitetest.cargo-platform.example/passport/";
			DITU_SERVER = "https://sitetest.cargo-platform.example/ditu/";
			MYPORT_HTTP = "https://myportaltest.cargo-platform.example/";
			STATIC_HTML = "https://statictest.cargo-platform.example/route/";
			HTTP_IMG_URL = "http://sitetest.cargo-platform.example/fastdfsWeb/";
			HTTP_PARTYIMG = "http://10.7.13.237:8080/dfs/";
			HTTP_WALLET = "https://sitetest.cargo-platform.example/";
			HTTP_FRM = "https://dfpfktest.cargo-platform.example/api/device-fingerprint";
			MQTT_HOST = "10.7.14.201";
			MQTT_PORT = 8993;
		}
		else
		{
			HTTP = "https://www.cargo-platform.example/";
			LUJING_HTTP = "https://www.route-portal.example/";
			HTTPLOGIN = "https://passport.cargo-platform.example/";
			HTTPPARTY = "https://partyApi.cargo-platform.example/";
			DITU_SERVER = "https://ditu.cargo-platform.example/";
			MYPORT_HTTP = "https://myportal.cargo-platform.example/";
			STATIC_HTML = "https://www.route-portal.example/";
			/**
			 * 图片域名
			 */
			HTTP_IMG_URL = "http://image.cargo-platform.example/";
			HTTP_PARTYIMG = "http://image.cargo-platform.example/dfs/";
			HTTP_WALLET = "https://mywallet.cargo-platform.example/";
			HTTP_FRM = "https://dfpfk.cargo-platform.example/api/device-fingerprint";
			MQTT_HOST = "mqtt.cargo-platform.example";
			MQTT_PORT = 8993;
		}
		// 设置项 bradeno.server.url / bradeno.mqtt.port 可把所有地址指向另一台服务器（如本机的替身服务器）
		String server = System.getProperty("bradeno.server.url");
		if (server != null)
		{
			HTTP = LUJING_HTTP = STATIC_HTML = HTTP_WALLET = server;
			HTTPPARTY = server + "partyApi/";
			HTTPLOGIN = server + "passport/";
			DITU_SERVER = server + "ditu/";
			MYPORT_HTTP = server + "myport/";
			HTTP_IMG_URL = server + "img/";
			HTTP_PARTYIMG = server + "dfs/";
			HTTP_FRM = server + "device-fingerprint";
			MQTT_HOST = android.net.Uri.parse(server).getHost();
			// MQTT_PORT keeps the value chosen above, 8993, unless bradeno.mqtt.port is set; a
			// non-numeric value makes Integer.parseInt throw NumberFormatException.
			MQTT_PORT = Integer.parseInt(System.getProperty("bradeno.mqtt.port", String.valueOf(MQTT_PORT)));
		}
	}
}
