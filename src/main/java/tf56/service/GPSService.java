/*
 * A background service that takes location fixes from the application's shared Baidu
 * LocationClient and keeps the latest one. onCreate registers a listener and sets options on that
 * client. Each onStart takes a 30-second partial wake lock if none exists, restarts the client and
 * stores the requested action. onDestroy unregisters the listener, stops the client and drops the
 * lock. Fixes arrive in MyLocationListener, which fills locationInfo and saves a
 * province-city-district string to preferences. It notifies AppConfig.locationHandler the first
 * time such a string is saved.
 */
package tf56.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.text.SimpleDateFormat;
import java.util.Date;

import tf56.application.TfApplication;
import tf56.c.Logger;
import tf56.c.PrefsHelper;
import tf56.domain.AppConfig;
import tf56.domain.LocationInfo;

/**
 * GPS定位服务
 */
public class GPSService extends Service {

	/**
	 * TAG
	 */
	private static String TAG = "GPSService";
	/**
	 * 服务启动的状态
	 */
	private boolean started = false;
	/**
	 * 定位监听方法
	 */
	private MyLocationListener locationListener;

	/**
	 * 位置信息
	 */
	private LocationInfo locationInfo = new LocationInfo();

	/**
	 * 服务请求行为
	 */
	private String action;

	/**
	 * 百度定位服务
	 */
	private LocationClient locationClient;

	/**
	 * 唤醒锁
	 */
	public static PowerManager.WakeLock wakeLock = null;

	/**
	 * 服务请求行为类型
	 */
	public static enum LocationAction {
		uploadLocation, getCurrentAddress, getCurrentLocation
	};

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.logWithTag(TAG, "创建gps服务");
		// Uses the client created by TfApplication; if that field is null, no listener is
		// registered and no options are set.
		locationClient = ((TfApplication) getApplication()).locationClient;
		if (locationClient != null) {
			locationListener = new MyLocationListener();
			// 注册位置监听器
			locationClient.registerLocationListener(locationListener);
			// 初始化gps定位
			initLocationOption();
		}
	}

	/**
	 * init LocationOption
	 */
	private void initLocationOption() {

		LocationClientOption option = new LocationClientOption();
		// 设置定位条件
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		// 设置坐标类型
		option.setCoorType("gcj02");
		// 是否需要地址
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The base implementation calls onStart, where the actual start work happens.
		super.onStartCommand(intent, flags, startId);
		// START_NOT_STICKY means the system will not recreate this service after the process is
		// killed until it is started again.
		return START_NOT_STICKY;
	}

	/**
	 * 服务关闭方法
	 */
	@Override
	public void onDestroy() {
		Log.i("BaiduMapService", "gps服务Destroy");
		super.onDestroy();

		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
		}

		// 关闭定位
		if (started) {
			// The client is stopped only while it is still started.
			if (locationClient != null && locationClient.isStarted()) {
				locationClient.stop();
			}
			started = false;
		}

		// The lock is static and shared by every instance; clearing it lets the next onStart
		// create and acquire a fresh one.
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();

		wakeLock = null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Logger.logWithTag(TAG, "gps服务onStart");

		// A lock is created only when none exists. With reference counting off and a 30-second
		// timeout it lapses on its own, and later starts do not renew it until onDestroy has
		// nulled it.
		if (wakeLock == null) {
			// 增加锁
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
			wakeLock.setReferenceCounted(false);
			// 设置锁的过期时间
			wakeLock.acquire(30 * 1000L);
		}

		// Stopping first means a repeated start restarts the client, so a fresh fix is requested.
		if (started) {
			locationClient.stop();
			started = false;
		}

		// Exceptions from start are ignored, and started is set to true either way.
		try {
			locationClient.start();
		} catch (Exception e) {
		}

		started = true;

		// The intent must be non-null here, and the action is stored only after the client has
		// been started.
		action = intent.getStringExtra("action");
	}

	/**
	 * 定位监听
	 */
	private class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation baiduLocation) {
			// 定位相关信息
			int code = baiduLocation.getLocType();
			// Only GPS, network and cached fixes update locationInfo; any other type leaves it
			// unchanged and only logs the previous value.
			if (code == BDLocation.TypeGpsLocation
					|| code == BDLocation.TypeNetWorkLocation
					|| code == BDLocation.TypeCacheLocation) {

				locationInfo.setLatitude(baiduLocation.getLatitude());
				locationInfo.setLongitude(baiduLocation.getLongitude());
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String time = formatter.format(new Date());
				locationInfo.setTime(time);
				locationInfo.setAddress("");
				// 拼接省市区
				StringBuilder provinceSbBuilder = new StringBuilder();
				// 存放省份
				if (!TextUtils.isEmpty(baiduLocation.getProvince())) {
					provinceSbBuilder.append(baiduLocation.getProvince());
				}
				// 存放市区
				if (!TextUtils.isEmpty(baiduLocation.getCity())
						&& !TextUtils.isEmpty(provinceSbBuilder)) {
					provinceSbBuilder.append("-").append(
							baiduLocation.getCity());
				}
				// 存放县区
				if (!TextUtils.isEmpty(baiduLocation.getDistrict())
						&& !TextUtils.isEmpty(provinceSbBuilder)) {
					provinceSbBuilder.append("-").append(
							baiduLocation.getDistrict());
				}

				// 首次获取到地址时发送通知,并保存地址
				if (!TextUtils.isEmpty(provinceSbBuilder)) {
					// The message goes out only while no address is stored yet, and it is sent
					// before the put below, so it fires only until the first address is saved.
					if (PrefsHelper.getString("gpsLocationAddress", (String) null) == null
							&& AppConfig.locationHandler != null) {
						Message message = AppConfig.locationHandler.obtainMessage();
						message.what = 1;
						AppConfig.locationHandler.sendMessage(message);
					}
					PrefsHelper.putString("gpsLocationAddress",
							provinceSbBuilder.toString());
				}

				// Replaces the empty placeholder set above with the SDK's full address string,
				// which may be null.
				locationInfo.setAddress(baiduLocation.getAddrStr());
			}
			Logger.log(locationInfo.toString());
		}
	}
}
