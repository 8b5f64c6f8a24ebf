/*
 * Wraps one Baidu LocationClient per helper. The constructor creates the client and applies a
 * cached default option; listeners are then registered on it, and start and stop switch requests
 * on and off. setOption stops a running client and does not restart it, so start must be called
 * again. The lock guards creation, start and stop; listener and option calls reach the client
 * without it.
 */
package com.bradeno.tradeowner.common.api;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位帮助类
 */
public class LocationHelper {

    private LocationClient locationClient;

    /**
     * defaultOption is built lazily and cached by buildDefaultOption, while currentOption stays
     * null until setOption accepts an option, even though the default is in effect.
     */
    private LocationClientOption defaultOption, currentOption;

    private Object lock = new Object();

    public LocationHelper(Context context) {
        // The field is cleared just before the check, so the null test always passes and each
        // helper gets its own new client.
        locationClient = null;
        synchronized (lock) {
            if (locationClient == null) {
                // 声明LocationClient类，注册监听函数实现即时位置的获取
                locationClient = new LocationClient(context);
                // 配置定位SDK参数
                locationClient.setLocOption(buildDefaultOption());
            }
        }
    }

    /**
     * 注册位置监听器
     */
    public boolean addListener(BDLocationListener listener) {

        boolean ret = false;

        if (listener != null) {
            locationClient.registerLocationListener(listener);
            ret = true;
        }

        return ret;

    }

    /**
     * 反注册位置监听器
     */
    public void removeListener(BDLocationListener listener) {
        if (listener != null) {
            locationClient.unRegisterLocationListener(listener);
        }
    }


    /**
     * 设置自自定义定位参数， 在不调用此方法的情况下， 使用默认的设定
     */
    public boolean setOption(LocationClientOption option) {
        if (option != null) {
            // Stopping first means the new option takes effect on the next start; nothing restarts
            // the client here.
            if (locationClient.isStarted()) {
                locationClient.stop();
            }

            currentOption = option;
            locationClient.setLocOption(option);
        }

        return option != null;
    }

    /**
     * 获取当前的定位参数
     */
    public LocationClientOption getOption() {
        // Returns null until setOption has been called with a non-null option; the default applied
        // in the constructor is not reported.
        return currentOption;
    }


    /**
     * 创建默认的定位参数
     */
    public LocationClientOption buildDefaultOption() {
        // Later calls return the same cached object, so a caller that changes it also changes the
        // default.
        if (defaultOption == null) {

            defaultOption = new LocationClientOption();
            defaultOption
                    .setLocationMode(
                            LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
            defaultOption.setCoorType("gcj02");// 返回的定位结果使用gcj02坐标系

            // 需要返回地址信息
            defaultOption.setIsNeedAddress(true);

            defaultOption
                    .setIsNeedLocationDescribe(false);// 可选，是否需要位置描述的结果，默认值为false
            defaultOption.setNeedDeviceDirect(false);// 可选，设置是否需要设备方向结果
            defaultOption.setLocationNotify(false);// 可选，设置是否当gps有效时按照1S1次频率输出GPS结果 默认false
            defaultOption
                    .setIgnoreKillProcess(true);// 可选，stop时不杀死定位服务进程

            defaultOption
                    .setIsNeedLocationDescribe(false);// 可选，是否需要位置描述的结果，默认值为false
            defaultOption
                    .setIsNeedLocationPoiList(false);// 可选，是否需要周边POI的结果，默认值为false

            defaultOption
                    .SetIgnoreCacheException(false);// 可选，设置是否收集Crash信息，默认收集，即参数为false
        }

        return defaultOption;
    }

    /**
     * 启动位置请求，准备接收数据
     */
    public void start() {
        // The isStarted checks in start and stop make repeated calls do nothing, and the shared
        // lock keeps them from interleaving on the client.
        synchronized (lock) {
            if (locationClient != null && !locationClient.isStarted()) {
                locationClient.start();
            }
        }

    }

    /**
     * 停止位置请求， 停止接收位置信息
     */
    public void stop() {

        synchronized (lock) {

            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stop();
            }
        }
    }
}
