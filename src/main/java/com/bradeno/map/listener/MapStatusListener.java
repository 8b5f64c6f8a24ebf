/*
 * Callbacks for a new map center coordinate and an integer status code.
 */
package com.bradeno.map.listener;

import com.baidu.mapapi.model.LatLng;

public interface MapStatusListener {

    void onCenterChanged(LatLng ll);

    void onStatus(int status);
}
