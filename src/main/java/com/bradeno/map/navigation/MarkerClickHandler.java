/*
 * Handles taps on any map marker, moving the selection kept in BaiduMapController to the tapped
 * marker and passing its stored MapOverlay to an OverlayClickListener.
 */
package com.bradeno.map.navigation;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.bradeno.map.entity.BitmapCache;
import com.bradeno.map.entity.MapOverlay;
import com.bradeno.map.listener.OverlayClickListener;

class MarkerClickHandler implements BaiduMap.OnMarkerClickListener {
    final BaiduMapController mapController;
    final OverlayClickListener listener;

    MarkerClickHandler(BaiduMapController controller, OverlayClickListener clickListener) {
        mapController = controller;
        listener = clickListener;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A tap on the already selected marker does nothing, yet the method still returns true,
        // consuming the tap.
        if (marker != mapController.selectedMarker) {
            if (null != mapController.selectedMarker) {
                // The old selection gets back its own icon from its stored overlay, the same
                // restore highlightStation does.
                MapOverlay overlay = mapController.getMapOverlay(mapController.selectedMarker);
                if (null != overlay) {
                    int iconResource = overlay.getIconResource();
                    mapController.selectedMarker.setIcon(BitmapCache.getBitmap(iconResource));
                }
            }
            // With markerIconType 0 the tapped marker keeps its icon but is still recorded as
            // selected.
            if (mapController.markerIconType != 0) {
                marker.setIcon(BitmapCache.getBitmap(mapController.markerIconType));
            }
            mapController.selectedMarker = marker;
            MapOverlay overlay = mapController.getMapOverlay(marker);

            LatLng screenPosition = marker.getPosition();
            Point screenPoint = mapController.map.getProjection().toScreenLocation(screenPosition);
            screenPoint.y -= 47;

            // overlay is null for a marker with no stored bundle, and the listener receives it as
            // is.
            listener.onOverlayClick(overlay);
        }
        return true;
    }
}
