// Stand-in for the vendor map SDK's driving-route overlay helper (com.baidu.mapapi.overlayutil), outside
// code that can't be had. It draws a route line on a BaiduMap: the path as a polyline and a marker at
// each end; a click on one of those markers goes to onRouteNodeClick with its index.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;
    private DrivingRouteLine routeLine;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final List<Marker> nodeMarkers = new ArrayList<Marker>();

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine line) {
        this.routeLine = line;
    }

    public final void addToMap() {
        if (baiduMap == null || routeLine == null) {
            return;
        }
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
        nodeMarkers.clear();
        List<LatLng> points = new ArrayList<LatLng>();
        if (routeLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        if (points.size() >= 2) {
            overlays.add(baiduMap.addOverlay(new PolylineOptions().points(points)));
        }
        if (routeLine.getStarting() != null) {
            addNode(routeLine.getStarting().getLocation());
        }
        if (routeLine.getTerminal() != null) {
            addNode(routeLine.getTerminal().getLocation());
        }
    }

    private void addNode(LatLng location) {
        Marker marker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(location).zIndex(10));
        overlays.add(marker);
        nodeMarkers.add(marker);
    }

    public final void zoomToSpan() {
        if (baiduMap == null || routeLine == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (routeLine.getStarting() != null) {
            builder.include(routeLine.getStarting().getLocation());
        }
        if (routeLine.getTerminal() != null) {
            builder.include(routeLine.getTerminal().getLocation());
        }
        LatLngBounds bounds = builder.build();
        if (bounds != null) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
        }
    }

    public boolean onRouteNodeClick(int index) {
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        int index = nodeMarkers.indexOf(marker);
        return index >= 0 && onRouteNodeClick(index);
    }
}
