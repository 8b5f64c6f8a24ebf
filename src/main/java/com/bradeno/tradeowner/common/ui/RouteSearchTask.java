/*
 * Chooses the map mode when run. If both cities are non-empty, it turns station mode off and plans
 * a route from startCity to endCity. Otherwise it turns station mode on, binds the overlay to the
 * activity, loads stations for routeKey and then shows them.
 */
package com.bradeno.tradeowner.common.ui;

import android.text.TextUtils;

/**
 * 路径搜索任务。
 */
class RouteSearchTask implements Runnable {

    final LbcBaiduMapActivity activity;
    final String endCity;
    final String startCity;
    final String routeKey;

    RouteSearchTask(LbcBaiduMapActivity activity, String endCity,
            String startCity, String routeKey) {
        this.activity = activity;
        this.endCity = endCity;
        this.startCity = startCity;
        this.routeKey = routeKey;
    }
    
    @Override
    public void run() {
        if (!TextUtils.isEmpty(endCity) && !TextUtils.isEmpty(startCity)) {
            activity.stationOverlay.setStationMode(false, 0);
            activity.planRoute(startCity, endCity);
        } else {
            activity.stationOverlay.setStationMode(true, 0);
            activity.stationOverlay.bind(activity);

            activity.loadStations(routeKey);
            activity.showStations();
        }
    }
}
