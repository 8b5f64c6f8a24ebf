/*
 * Adapts the SDK's map tap events to the program's OnMapClickListener, passing the tapped point
 * straight through.
 */
package com.bradeno.map.navigation;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.bradeno.map.listener.OnMapClickListener;

class MapClickHandler implements BaiduMap.OnMapClickListener {
    final BaiduMapController controller;

    final OnMapClickListener callback;

    MapClickHandler(BaiduMapController mapController, OnMapClickListener listener) {
        controller = mapController;
        callback = listener;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        callback.onMapClick(latLng);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves point-of-interest taps unhandled here.
        return false;
    }
}
