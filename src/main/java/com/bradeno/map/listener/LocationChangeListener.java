/*
 * Callback reporting whether a location lookup succeeded, with the resulting coordinate.
 */
package com.bradeno.map.listener;

import com.baidu.mapapi.model.LatLng;

public interface LocationChangeListener {
    void onLocationChanged(boolean success, LatLng ll);
}
