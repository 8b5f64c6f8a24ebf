/*
 * Keeps WayBillTraceActivity.currentLatLng current, converting it with CoordinateUtil.toBd09 like
 * the route points. A failed fix leaves the previous value unchanged.
 */
package com.bradeno.tradeowner.trade.ui;

import com.baidu.mapapi.model.LatLng;
import com.bradeno.map.convert.CoordinateUtil;
import com.bradeno.map.listener.LocationChangeListener;

class WayBillTraceLocationListener implements LocationChangeListener {
    final WayBillTraceActivity activity;

    WayBillTraceLocationListener(WayBillTraceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(boolean isOK, LatLng latLng) {
        if (isOK) {
            this.activity.currentLatLng = CoordinateUtil.toBd09(latLng);
        }
    }
}
