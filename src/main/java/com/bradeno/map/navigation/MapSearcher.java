/*
 * Starts asynchronous route searches and address geocoding; results come back later through the
 * given listeners, never as return values.
 */
package com.bradeno.map.navigation;

import com.baidu.mapapi.model.LatLng;
import com.bradeno.map.listener.LocationChangeListener;
import com.bradeno.map.listener.OnGetDrivingRouteResult;

public interface MapSearcher {

    void searchRoute(LatLng startPoint, LatLng endPoint, OnGetDrivingRouteResult resultListener);

    void geocode(String city, String address, LocationChangeListener locationChangeListener);

}
