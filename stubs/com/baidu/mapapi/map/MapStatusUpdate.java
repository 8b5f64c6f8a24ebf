// Stand-in for the vendor map SDK (com.baidu.mapapi.map), outside code that can't be had.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/** A change of centre and/or zoom, worked out against the current status and the view size. */
public final class MapStatusUpdate {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    private final LatLng target;
    private final Float zoom;
    private final float zoomBy;
    private final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, Float zoom, float zoomBy, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.bounds = bounds;
    }

    MapStatus apply(MapStatus current, int width, int height) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = zoom != null ? zoom : current.zoom + zoomBy;
        if (bounds != null) {
            newTarget = bounds.getCenter();
            if (width > 0 && height > 0) {
                double lngSpan = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-6);
                double ySpan = Math.max(Math.abs(Projection.mercatorY(bounds.northeast.latitude)
                        - Projection.mercatorY(bounds.southwest.latitude)), 1e-9);
                double zx = Math.log(width * 360.0 / (Projection.TILE * lngSpan)) / Math.log(2);
                double zy = Math.log(height / (Projection.TILE * ySpan)) / Math.log(2);
                newZoom = (float) Math.floor(Math.min(zx, zy));
            }
        }
        return new MapStatus(newTarget, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom)));
    }
}
