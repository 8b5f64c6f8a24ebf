/*
 * Android service that wraps a Baidu LocationClient. onCreate builds the client with
 * high-accuracy, address-returning options, and each onStartCommand either stops it or starts it,
 * takes a timed partial wake lock and sets repeat scanning. Each fix reaches the inner listener,
 * which saves a normalized address and the raw and BD09-converted coordinates to SaveDataGlobal,
 * then sends a synchronous local broadcast. The looping flag decides whether the client stops
 * after the first good fix. The static wake lock and alias maps are shared across instances, and
 * onDestroy unregisters the listener, stops the client and releases the lock.
 */
package com.bradeno.map.serivce;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.map.convert.CoordinateUtil;

import java.util.Map;

/**
 * 定位服务
 */
public class LocationService extends Service {

    /**
     * Client, option and listener are created together in initClient; later calls assume they are
     * non-null.
     */
    private LocationClient client;
    private LocationClientOption option;
    private LocationReceiver listener;

    /**
     * When false, the listener stops the client after its first usable fix, so one start yields
     * one position.
     */
    private boolean looping;

    public static final String ACTION_LOCATION = "com.bradeno.map.service.location";
    public static final String ACTION_LOCATION_EXCEPTION = "com.bradeno.map.service.location.exception";

    public static final String EXTRA_LOCATION_DATA = "locationData";
    public static final String EXTRA_LOCATION_DATA_BD = "locationData_bd";
    public static final String EXTRA_LOCATION_TYPE = "locationType";

    /**
     * Static, so it outlives a single service instance; onStartCommand creates it only while it is
     * null, and onDestroy releases it and clears it.
     */
    public static PowerManager.WakeLock wakeLock = null;

    private static Map<String, String> provinceAliases = new ProvinceAliasMap();
    private static Map<String, String> districtAliases = new DistrictAliasMap();
    private static Map<String, String> cityAliases = new CityAliasMap();

    @Override
    public void onCreate() {
        super.onCreate();
        initClient();
    }

    /**
     * 配置定位参数
     */
    private void initClient() {
        client = new LocationClient(this.getApplicationContext()); // 声明LocationClient类

        option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setIsNeedAddress(true); // 返回的定位结果包含地址信息

        client.setLocOption(option);
        listener = new LocationReceiver();
        client.registerLocationListener(listener);
    }

    /**
     * 设置扫描间隔，单位为秒，并开启循环定位
     *
     * @param interval int
     */
    private void setScanInterval(int interval) {
        looping = true;
        // The SDK takes milliseconds, so an interval of 30 seconds becomes a span of 30000; the
        // option must be set on the client again to apply.
        option.setScanSpan(interval * 1000);
        client.setLocOption(option);
    }

    /**
     * 发送广播
     */
    private void broadcastIntent(final Intent intent) {
        // Delivery is synchronous: local receivers run before this returns, on the listener's
        // calling thread.
        LocalBroadcastManager.getInstance(this).sendBroadcastSync(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared first so a late callback during shutdown does not keep the loop alive.
        looping = false;
        // The listener is always unregistered. The client is stopped only if it is still started.
        if (client != null) {
            client.unRegisterLocationListener(listener);
            if (client.isStarted()) {
                client.stop();
            }
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Nulled even when not held, so the next start creates a fresh lock.
        wakeLock = null;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onStart(Intent intent, int startId) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A null intent is ignored, which can happen on a redelivered or system start.
        if (intent != null) {
            // 当Intent含有指示时，关闭后台循环定位
            if (intent.getBooleanExtra("isClose", false)) {
                // Closing only stops the client; the wake lock and looping flag are left as they
                // are.
                if (client.isStarted()) {
                    client.stop();
                }
            } else {
                if (!client.isStarted()) {
                    client.start();
                }

                // Created only once per lock lifetime, so repeated starts do not take extra locks.
                if (wakeLock == null) {
                    PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
                    // 如果您传入参数true，wake lock会跟踪请求和释放，这样，如果没有成对释放的话，设备不会进入休眠的。

                    // 如果您调用了setReferenceCounted(false)，一个标记会被成一个单独的标记，而不是计数。reference
                    // counting意味着，每acquire()操作都需要用相应的release()操作来平衡。
                    wakeLock.setReferenceCounted(false);
                    // 最大维持时间为30秒
                    wakeLock.acquire(30000L);
                }

                int interval = intent.getIntExtra("interval", 0);
                // Values of 10 or less leave the scan span unchanged, so 10 seconds is not
                // accepted while 11 is.
                if (interval > 10) {
                    setScanInterval(interval);
                }
                // Runs after setScanInterval and overwrites the true it set, so an intent with an
                // interval but no isLoop extra still stops after one fix.
                looping = intent.getBooleanExtra("isLoop", false);
            }
        }
        // Not restarted by the system after being killed; callers must start it again.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                int type = location.getLocType();
                Log.e("14500", "type:" + type + " ----" + "info: " + location.getLocTypeDescription());

                Intent intent = null;
                // These cases fall through to one shared block, so every listed fix type is
                // handled identically.
                switch (type) {
                    case BDLocation.TypeGpsLocation:
                        // GPS定位结果
                    case BDLocation.TypeCacheLocation:
                    case BDLocation.TypeNetWorkLocation:
                        // 网络定位结果
                    case BDLocation.TypeOffLineLocation:
                        // 离线定位结果
                    case 68:
                        // 网络连接失败时，查找本地离线定位时对应的返回结果
                        if (location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
                            return;
                        }
                        // Only positive latitude and longitude are accepted; otherwise intent
                        // stays null and nothing is sent or saved.
                        if (location.getLatitude() > 0 && location.getLongitude() > 0) {
                            updateAddress(location);

                            // 保存gps坐标
                            SaveDataGlobal.putString("latLng", location.getLatitude() + "-" + location.getLongitude());
                            // The converted point goes into the ACTION_LOCATION broadcast, while
                            // the raw BDLocation travels alongside under EXTRA_LOCATION_DATA_BD.
                            LatLng latLngBD = CoordinateUtil.toBd09(new LatLng(location.getLatitude(), location.getLongitude()));
                            SaveDataGlobal.putString("baidu_latlng", latLngBD.latitude + "-" + latLngBD.longitude);
                            intent = new Intent(ACTION_LOCATION);
                            intent.putExtra(EXTRA_LOCATION_DATA, latLngBD);
                            intent.putExtra(EXTRA_LOCATION_DATA_BD, location);
                            // 关闭后台循环定位
                            if (!looping) {
                                client.stop();
                            }
                        }
                        break;
                    default:
                        // Any other type reports a failure, carrying the raw location so receivers
                        // can read its type and description.
                        intent = new Intent(ACTION_LOCATION_EXCEPTION);
                        intent.putExtra(EXTRA_LOCATION_DATA_BD, location);
                        break;
                }
                // 坐标不在有效范围内时不发送广播
                if (intent == null) {
                    return;
                }
                // Added to both success and exception broadcasts.
                intent.putExtra(EXTRA_LOCATION_TYPE, type);
                broadcastIntent(intent);
            }
        }

    }

    /**
     * Builds "province-city-district" from whichever parts are present; if the province is missing
     * the result starts with a hyphen, for example "-cityName-districtName".
     */
    private void updateAddress(BDLocation location) {

        StringBuilder address = new StringBuilder();
        // 省
        if (!TextUtils.isEmpty(location.getProvince())) {
            String province = location.getProvince();
            String provinceReal = provinceAliases.get(province);
            if (TextUtils.isEmpty(provinceReal)) {
                // Fallback removes every occurrence of either character, not only a trailing
                // suffix.
                provinceReal = province.replace("省", "").replace("市", "");
            }
            address.append(provinceReal);
        }
        // 市
        if (!TextUtils.isEmpty(location.getCity())) {
            String city = location.getCity();
            String cityReal = cityAliases.get(city);
            if (TextUtils.isEmpty(cityReal)) {
                cityReal = city;
            }
            address.append("-").append(cityReal);
        }
        // 区
        if (!TextUtils.isEmpty(location.getDistrict())) {
            String district = location.getDistrict();
            String districtReal = districtAliases.get(district);
            if (TextUtils.isEmpty(districtReal)) {
                districtReal = district;
            }
            address.append("-").append(districtReal);
        }
        // 街道
        if (!TextUtils.isEmpty(location.getStreet())) {
            // Saved only when a street exists and is appended even to an empty address, giving
            // "-street".
            SaveDataGlobal.putString("gpsLocationAddressStreet", address.toString() + "-" + location.getStreet());
        }
        // 保存gps地址：省-市-区
        if (!TextUtils.isEmpty(address)) {
            SaveDataGlobal.putString("gpsLocationAddress", address.toString());
        }
        if (!TextUtils.isEmpty(location.getCity()) && !TextUtils.isEmpty(location.getDistrict())) {
            // 市-区
            SaveDataGlobal.putString("GPS_LOCATION_ADDRESS_CITY_REGION", location.getCity() + "-" + location.getDistrict());
        }
    }
}
