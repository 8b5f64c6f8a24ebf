/*
 * Keeps the device's last position in SaveDataGlobal from Baidu location results. On each start,
 * onStartCommand hands off to onStart, which takes a 30-second partial wake lock if none is held
 * and starts the shared LocationHelper from TfApplication. GpsLocationListener, registered in
 * onCreate and removed in onDestroy, receives each result, fills locationData and calls
 * saveLocation. saveLocation builds the hyphen-joined address strings and coordinate strings from
 * that result.
 */
package com.bradeno.tradeowner.common.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.map.convert.CoordinateUtil;
import com.bradeno.tradeowner.base.application.TfApplication;
import com.bradeno.tradeowner.common.api.LocationHelper;
import com.bradeno.tradeowner.common.entity.LocationInfo;
import com.bradeno.tradeowner.trade.utils.AddressConvertUtils;

/**
 * 定位服务
 */
public class GPSService extends Service {
	private static String logTag = "GPSService";
	/**
	 * Static and not reference counted, so every service instance shares one lock. It is created
	 * only while null, and onDestroy releases it and resets it to null so the next start creates a
	 * fresh one.
	 */
	public static PowerManager.WakeLock wakeLock = null;
	LocationHelper locationClient;
	LocationInfo locationData = new LocationInfo();

	/**
	 * 监听器
	 */
	private BDLocationListener locationListener = new GpsLocationListener(this);

	public enum Action {
		/**
		 * 上传位置、获取当前地址、获取当前位置
		 */
		uploadLocation, getCurrentAddress, getCurrentLocation
	}

	// 创建服务
	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.e("gps", "创建gps服务");
		// The location client belongs to the application, not to this service, so a listener added
		// here must be removed in onDestroy or it keeps receiving callbacks.
		locationClient = ((TfApplication) getApplication()).locationHelper;
		locationClient.addListener(locationListener);
	}

	// 销毁服务
	@Override
	public void onDestroy() {
		LogUtil.i("BaiduMapService", "gps服务Destroy");
		super.onDestroy();
		locationClient.removeListener(locationListener);
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		wakeLock = null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LogUtil.i(logTag, "gps服务onStart");
		if (wakeLock == null) {
			PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			// The tag given to the wake lock is logTag.
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, logTag);
			wakeLock.setReferenceCounted(false);
			// The timeout lets the lock lapse by itself after 30 seconds even if the service is
			// never destroyed.
			wakeLock.acquire(30 * 1000);
		}
		locationClient.start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Service's default onStartCommand calls onStart, so the wake lock and location start
		// happen through this super call.
		super.onStartCommand(intent, flags, startId);
		// If the process is killed, the system does not recreate the service unless new start
		// intents are pending.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 将当前位置保存到本地
	 */
	final void saveLocation(BDLocation location) {
		// The address is built from province, city and district, each replaced by its alias when
		// the alias map has one. For example, "江苏省" with no alias becomes "江苏", and city "南京市" and
		// district "玄武区" are then appended to give "江苏-南京市-玄武区".
		StringBuilder address = new StringBuilder();
		if (!TextUtils.isEmpty(location.getProvince())) {
			String provinceAliase = AddressConvertUtils.provinceAliases.get(location.getProvince());
			// When the alias lookup returns null, the raw province name is used with every "省" and
			// "市" removed.
			address.append((provinceAliase == null && TextUtils.isEmpty(provinceAliase)) ? location.getProvince().replace("省", "").replace("市", "") : provinceAliase);
		}

		// City and district are appended only after the address already has text, so a result
		// without a province stores no address at all.
		if (!TextUtils.isEmpty(location.getCity()) && !TextUtils.isEmpty(address)) {
			String villageAliase = AddressConvertUtils.villageAliases.get(location.getCity());
			villageAliase = (villageAliase == null && TextUtils.isEmpty(villageAliase)) ? location.getCity() : villageAliase;

			address.append("-").append(villageAliase);
		}

		if (!TextUtils.isEmpty(location.getDistrict()) && !TextUtils.isEmpty(address)) {
			String countyAliase = AddressConvertUtils.countyAliases.get(location.getDistrict());
			countyAliase = (countyAliase == null && TextUtils.isEmpty(countyAliase)) ? location.getDistrict() : countyAliase;

			address.append("-").append(countyAliase);
		}

		if (!TextUtils.isEmpty(location.getStreet()) && !TextUtils.isEmpty(address)) {
			// The street goes only into a copy, so "gpsLocationAddress" stays at district level
			// while "gpsLocationAddressStreet" gets the extra segment.
			StringBuilder address_street = new StringBuilder(address);
			address_street.append("-").append(location.getStreet());
			SaveDataGlobal.putString("gpsLocationAddressStreet", address_street.toString());
		}
		if (!TextUtils.isEmpty(address)) {
			SaveDataGlobal.putString("gpsLocationAddress", address.toString());
		}
		// This key does not depend on the province or on aliases and uses the raw city and
		// district names, e.g. "南京市-玄武区".
		if (!TextUtils.isEmpty(location.getCity()) && !TextUtils.isEmpty(location.getDistrict())) {
			String city_region = String.format("%s-%s", location.getCity(), location.getDistrict());
			SaveDataGlobal.putString("GPS_LOCATION_ADDRESS_CITY_REGION", city_region);
		}

		// This replaces the empty address the listener set just before calling this method.
		locationData.setAddress(location.getAddrStr());

		// Coordinates are stored only when both are positive, so a zero or negative latitude or
		// longitude leaves the previous "latLng" and "baidu_latlng" values in place.
		if (location.getLatitude() > 0 && location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE && location.getLongitude() > 0) {
			// Stored as "latitude-longitude", e.g. 31.2 and 121.5 become "31.2-121.5"; readers
			// must split on the hyphen.
			SaveDataGlobal.putString("latLng", location.getLatitude() + "-" + location.getLongitude());

			LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
			LatLng bdLatlng = CoordinateUtil.toBd09(latlng);
			SaveDataGlobal.putString("baidu_latlng", bdLatlng.latitude + "-" + bdLatlng.longitude);
		}
	}

}
