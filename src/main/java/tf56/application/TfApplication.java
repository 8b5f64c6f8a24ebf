/*
 * Sets up process-wide services when the app process starts: storage paths and preferences first,
 * then a Baidu location client, the map SDK, the app configuration and, when that configuration
 * enables it, push. Other code reaches the running instance through the static getInstance and
 * reads the shared public locationClient field, as GPSService does.
 */
package tf56.application;

import android.app.Application;
import android.content.res.Resources;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;

import tf56.c.PrefsHelper;
import tf56.c.PushManager;
import tf56.c.StorageUtils;
import tf56.domain.AppConfig;

public class TfApplication extends Application {

	/**
	 * 实列
	 */
	private static TfApplication instance;

	/**
	 * 定位
	 */
	public LocationClient locationClient;

	/**
	 * app信息
	 */
	private AppConfig appDomain;

	PushManager pushManager;
	
	@Override
	public void onCreate() {
		super.onCreate();

		// 初始化存储工具类
		StorageUtils.init(this);
		StorageUtils.initPaths(this);
		StorageUtils.prepare();
		// 初始化sharedPreferences工具类
		PrefsHelper.init(this);

		locationClient = new LocationClient(getApplicationContext());
		// 赋initial值
		instance = this; 
		
		initMapSdk();
		
		// 初始化配置参数
		AppConfig.getInstance().load(this);

		// 是否启动推送
		if (AppConfig.pushEnabled){
			pushManager = PushManager.getInstance();
			pushManager.start(this);
		}		
	}

	/**
	 * 初始化百度地图sdk
	 */
	private void initMapSdk() {

		locationClient = new LocationClient(getApplicationContext());

		try {
			// A missing resource or a failed static initializer is caught and ignored, so app
			// startup continues even if the map SDK cannot initialize.
			SDKInitializer.initialize(this);
		} catch (ExceptionInInitializerError e) {

		} catch (Resources.NotFoundException e) {

		}
	}

	/**
	 * 获取tfApplication实列
	 */
	public static TfApplication getInstance() {
		return instance;
	}

	/**
	 * 获取配置实体
	 */
	public AppConfig getAppDomain() {
		// Created lazily on the first call and reused on later calls.
		if (appDomain == null) {
			appDomain = new AppConfig();
		}
		return appDomain;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
