/*
 * Callback receiving the coordinate of a tap on the map.
 */
package com.bradeno.map.listener;

import com.baidu.mapapi.model.LatLng;

public interface OnMapClickListener {

    void onMapClick(LatLng latLng);
}
