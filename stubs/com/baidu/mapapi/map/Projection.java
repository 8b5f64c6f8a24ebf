// Stand-in for the vendor map SDK (com.baidu.mapapi.map), outside code that can't be had.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** Web-Mercator projection of the map as the view shows it: the status target sits at the view centre. */
public final class Projection {

    static final double TILE = 256.0;

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        MapStatus status = map.getMapStatus();
        LatLng centre = status.target != null ? status.target : latLng;
        double scale = TILE * Math.pow(2, status.zoom);
        double dx = (latLng.longitude - centre.longitude) / 360.0 * scale;
        double dy = (mercatorY(centre.latitude) - mercatorY(latLng.latitude)) * scale;
        return new Point((int) Math.round(map.viewWidth() / 2.0 + dx), (int) Math.round(map.viewHeight() / 2.0 + dy));
    }

    /** Mercator y of a latitude, in world widths. */
    static double mercatorY(double latitude) {
        double lat = Math.max(-85.0, Math.min(85.0, latitude));
        double rad = Math.toRadians(lat);
        return Math.log(Math.tan(Math.PI / 4 + rad / 2)) / (2 * Math.PI);
    }
}
