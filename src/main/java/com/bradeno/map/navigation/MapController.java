/*
 * Declares the camera, drawing, location and listener operations that BaiduMapController
 * implements; callers work through it and end with release, which in that implementation stops
 * location updates and clears the map.
 */
package com.bradeno.map.navigation;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.bradeno.map.entity.MapOverlay;
import com.bradeno.map.listener.GeoEventListener;
import com.bradeno.map.listener.MapStatusListener;
import com.bradeno.map.listener.OnMapClickListener;
import com.bradeno.map.listener.OverlayClickListener;

import java.util.List;

public interface MapController {

    void zoomIn();

    /**
     * In BaiduMapController this also zooms to level 10.
     */
    void centerOn(double latitude, double longitude);

    void centerAtZoom(LatLng latLng, float level);

    void drawRoute(DrivingRouteLine route, int routeColor);

    void addOverlay(MapOverlay overlay);

    void setLocationCallback(MapStatusListener listener);

    void setMapStatusCallback(GeoEventListener listener);

    void setMapClickCallback(OnMapClickListener listener);

    void setMarkerClickListener(OverlayClickListener listener);

    void addOverlays(List<? extends MapOverlay> overlays);

    void drawPolyline(List<LatLng> points, int color);

    void drawStyledPolyline(List<LatLng> points, int color, int width, boolean isDotted);

    void setScrollEnabled(boolean enabled);

    /**
     * In BaiduMapController this is startLocatingWithZoom at level 10.
     */
    void startLocating(boolean isFollow, int pathResourceId);

    void startLocatingWithZoom(boolean isFollow, int pathResourceId, float level);

    void zoomOut();

    void clear();

    void removeMarkerClickListener();

    /**
     * Stays false until the map reports that it has loaded.
     */
    boolean isMapLoaded();

    void release();

}
