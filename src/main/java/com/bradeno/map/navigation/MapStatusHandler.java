/*
 * Reports the map's zoom and centre to a GeoEventListener each time a camera change finishes;
 * start and in-progress changes are ignored.
 */
package com.bradeno.map.navigation;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.bradeno.map.listener.GeoEventListener;

class MapStatusHandler implements BaiduMap.OnMapStatusChangeListener {
    final BaiduMapController controller;

    final GeoEventListener callback;

    MapStatusHandler(BaiduMapController mapController, GeoEventListener listener) {
        controller = mapController;
        callback = listener;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Zoom is read from the map itself and cut to an int, so 15.8 is reported as 15.
        callback.onGeoEvent((int) controller.map.getMapStatus().zoom, controller.map.getMapStatus().target);
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }
}
