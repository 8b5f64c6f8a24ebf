/*
 * Receives the result of one forward geocode, destroys the GeoCoder that produced it, and reports
 * success with a point or failure with null to a LocationChangeListener. RouteSearchImpl.geocode
 * creates one handler per GeoCoder.
 */
package com.bradeno.map.navigation;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bradeno.map.listener.LocationChangeListener;

class GeoCodeResultHandler implements OnGetGeoCoderResultListener {
    final RouteSearchImpl searchImpl;
    final GeoCoder geoCoder;
    final LocationChangeListener listener;

    GeoCodeResultHandler(RouteSearchImpl routeSearchImpl, GeoCoder coder, LocationChangeListener locationListener) {
        searchImpl = routeSearchImpl;
        listener = locationListener;
        geoCoder = coder;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // The coder is destroyed before the listener runs, so each coder serves a single request.
        geoCoder.destroy();
        // A null result or any error code other than NO_ERROR reports false with a null point.
        if (null == geoCodeResult || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            listener.onLocationChanged(false, null);
        } else {
            LatLng point = new LatLng(geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude);
            listener.onLocationChanged(true, point);
        }
    }

    /**
     * Reverse geocode results are not handled.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }
}
