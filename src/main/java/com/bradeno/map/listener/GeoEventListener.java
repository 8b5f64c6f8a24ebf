/*
 * Callback receiving an integer action code and a starting coordinate.
 */
package com.bradeno.map.listener;

import com.baidu.mapapi.model.LatLng;

public interface GeoEventListener {
    void onGeoEvent(int action, LatLng startLatLng);
}
