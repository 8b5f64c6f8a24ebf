/*
 * Receives Baidu location callbacks for GPSService, copies each usable fix into the service's
 * locationData and the application, and stores it through saveLocation. Every callback ends by
 * stopping the shared location client, so each start of the service yields at most one handled
 * result.
 */
package com.bradeno.tradeowner.common.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.tradeowner.base.application.TfApplication;

class GpsLocationListener implements BDLocationListener {

    final GPSService gpsService;

    GpsLocationListener(GPSService gpsService) {
        this.gpsService = gpsService;
    }

    public void onReceiveLocation(BDLocation location) {
        LogUtil.e("onReceiveLocation", "onReceiveLocation");
        if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation || location.getLocType() == BDLocation.TypeServerError) {
            // 61 ： GPS定位结果
            // 161： 网络定位结果
            // 66： 离线定位结果
            // 167： 服务端网络定位失败
        } else if (location.getLocType() == 63) {
            // 63： 网络不通导致定位失败

        } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
            // 62： 无法获取有效定位依据导致定位失败
        }

        int locType = location.getLocType();
        // Only GPS, network and offline results are stored. A server-error result
        // (TypeServerError) is logged as a failure here.
        if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation || locType == BDLocation.TypeOffLineLocation) {
            ((TfApplication) gpsService.getApplication()).setLocation(location);
            // 将位置保存到全局数据
            gpsService.locationData.setLatitude(location.getLatitude());
            gpsService.locationData.setLongitude(location.getLongitude());
            gpsService.locationData.setTime(location.getTime());
            // The address is cleared first so a stale one never remains; saveLocation then fills
            // it from the same result.
            gpsService.locationData.setAddress("");
            gpsService.saveLocation(location);

        } else {
            LogUtil.e("locType", locType + "");
        }
        // This runs for failures as well, so a failed attempt is not retried until
        // GPSService.onStart calls start again.
        gpsService.locationClient.stop();
        
    }

}
