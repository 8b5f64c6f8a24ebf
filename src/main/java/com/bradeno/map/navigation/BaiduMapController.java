/*
 * Drives a map view for the rest of the program: it draws station markers, driving routes and
 * polylines, moves and zooms the camera, tracks the device location and forwards taps and camera
 * changes to listeners. Builder is the way in; it wires the MapView's map and context and
 * registers MapLoadedCallback, which flips mapLoaded. Station markers and route overlays live in
 * two separate lists so either group can be removed alone, while selectedMarker is shared with
 * MarkerClickHandler so taps and highlightStation agree on which marker is selected. Location
 * fixes arrive as local broadcasts in LocationReceiver, which updates the map and
 * locationCallback; release undoes the setup.
 */
package com.bradeno.map.navigation;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.map.entity.BitmapCache;
import com.bradeno.map.entity.MapOverlay;
import com.bradeno.map.entity.MyOverLay;
import com.bradeno.map.listener.GeoEventListener;
import com.bradeno.map.listener.MapStatusListener;
import com.bradeno.map.listener.OnMapClickListener;
import com.bradeno.map.listener.OverlayClickListener;
import com.bradeno.map.serivce.LocationService;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapController implements MapController {
    /**
     * Receives each new location fix and -1 on location errors; set by setLocationCallback and
     * dropped by release.
     */
    private MapStatusListener locationCallback;
    /**
     * Latest fix from LocationReceiver, kept so MapLoadedCallback can apply it when a fix arrives
     * before the map has loaded.
     */
    private MyLocationData locationData;
    /**
     * Set only by startLocatingWithZoom, so release stops the service only if locating was
     * started.
     */
    private Intent serviceIntent;
    private LocationReceiver locationReceiver;
    /**
     * False until the map SDK calls MapLoadedCallback; LocationReceiver pushes fixes to the map
     * only after that.
     */
    private boolean mapLoaded;
    private Context context;
    /**
     * Package-visible so the handler classes can read the map, its status and its projection.
     */
    BaiduMap map;
    /**
     * Currently highlighted marker, written both here and by MarkerClickHandler; null when nothing
     * is selected.
     */
    Marker selectedMarker;
    /**
     * Icon resource handed to BitmapCache for the selected marker; 0, the Builder default, means
     * selection leaves the icon unchanged.
     */
    int markerIconType;
    /**
     * Kept so removeMarkerClickListener can detach the same instance that was installed.
     */
    private BaiduMap.OnMarkerClickListener markerClickListener;
    /**
     * Bundle key under which addOverlay stores each station's MapOverlay and getMapOverlay reads
     * it back.
     */
    private static final String EXTRA_KEY = "key";
    /**
     * Markers added through addOverlay, in order, and the lines and markers of the drawn route,
     * so the two can be cleared apart.
     */
    private List<Overlay> stationMarkers = new ArrayList<Overlay>();
    private List<Overlay> routeOverlays = new ArrayList<Overlay>();

    @Override
    public void zoomIn() {
        // Animates one zoom step in; zoomOut is the mirror step out.
        map.animateMapStatus(MapStatusUpdateFactory.zoomIn());
    }

    @Override
    public void zoomOut() {
        map.animateMapStatus(MapStatusUpdateFactory.zoomOut());
    }

    @Override
    public void addOverlays(List<? extends MapOverlay> overlays) {
        // Null and empty lists add nothing; each item goes through addOverlay, so items without a
        // position are skipped one by one.
        if (null != overlays && !overlays.isEmpty()) {
            for (MapOverlay overlay : overlays) {
                addOverlay(overlay);
            }
        }
    }

    @Override
    public void addOverlay(MapOverlay overlay) {
        // An overlay without a position is skipped and takes no index in stationMarkers, so the
        // indexes highlightStation uses count only markers actually added.
        if (null != overlay && null != overlay.getLatLng()) {
            MyOverLay original = new MyOverLay(overlay);

            Overlay baiduOverlay = map.addOverlay(original.getOptions());
            // Appending right after the map call keeps list order equal to call order, which is
            // the index highlightStation and setStationMode work with.
            stationMarkers.add(baiduOverlay);
            Bundle bundle = new Bundle();
            // The MapOverlay rides on the marker as extra info, so click and highlight code can
            // recover it, and its own icon, from the marker alone.
            bundle.putSerializable(EXTRA_KEY, overlay);
            baiduOverlay.setExtraInfo(bundle);
        }
    }

    @Override
    public void drawStyledPolyline(List<LatLng> points, int color, int width, boolean isDotted) {
        PolylineOptions polylineOptions = new PolylineOptions()
                .width(width)
                .color(color)
                .points(points);
        // The cast relies on the map returning a Polyline for PolylineOptions; the dotted flag is
        // set after adding, and the line goes into routeOverlays so clearRoute removes it.
        Polyline polyline = (Polyline) map.addOverlay(polylineOptions);
        polyline.setDottedLine(isDotted);
        routeOverlays.add(polyline);
    }

    /**
     * Route start and end markers are centred on their point and given zIndex 10.
     */
    private MarkerOptions createMarkerOptions(LatLng point, BitmapDescriptor icon, float rotateAngle) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions
                .position(point)
                .icon(icon)
                .rotate(rotateAngle)
                .zIndex(10)
                .anchor(0.5f, 0.5f);
        return markerOptions;
    }

    @Override
    public void drawRoute(DrivingRouteLine route, int color) {
        if (null != route) {
            List<DrivingRouteLine.DrivingStep> routeSteps = route.getAllStep();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            // The line needs at least one step.
            int stepNum = null == routeSteps ? 0 : routeSteps.size();
            if (null != routeSteps && stepNum > 0) {
                List<LatLng> points = new ArrayList<>();
                BitmapCache.getBitmap("Icon_line_node.png");
                // Steps are joined into one point list. For steps [a,b,c] and [c,d] the loop adds
                // a,b from the first and c,d from the last, giving a,b,c,d with no repeated joint.
                for (int i = 0; i < stepNum; i++) {
                    List<LatLng> stepPoints = routeSteps.get(i).getWayPoints();
                    if (i == stepNum - 1) {
                        points.addAll(stepPoints);
                    } else {
                        // drop each step's last point, it repeats the next step's first one
                        points.addAll(stepPoints.subList(0, stepPoints.size() - 1));
                    }
                }
                // Width 7 and solid are fixed; only the color comes from the caller.
                PolylineOptions polylineOptions = new PolylineOptions().points(points).width(7).dottedLine(false).color(color);
                routeOverlays.add(map.addOverlay(polylineOptions));
            }
            // Only the start and end locations feed the bounds builder; the step points do not.
            RouteNode startNode = route.getStarting();
            if (startNode != null) {
                builder.include(startNode.getLocation());
                routeOverlays.add(map.addOverlay(createMarkerOptions(startNode.getLocation(), BitmapCache.getBitmap("Icon_start.png"), 0)));
            }

            RouteNode endNode = route.getTerminal();
            if (endNode != null) {
                builder.include(endNode.getLocation());
                routeOverlays.add(map.addOverlay(createMarkerOptions(endNode.getLocation(), BitmapCache.getBitmap("Icon_end.png"), 0)));

            }
            LatLngBounds routeBounds = builder.build();
            // setMapStatus jumps without animation to a view fitting the start and end points.
            map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(routeBounds));
        }
    }

    private List<BitmapDescriptor> createArrowIcons() {
        List<BitmapDescriptor> arrowIcons = new ArrayList<BitmapDescriptor>();
        arrowIcons.add(BitmapCache.getBitmap("Icon_road_blue_arrow.png"));
        arrowIcons.add(BitmapCache.getBitmap("Icon_road_green_arrow.png"));
        arrowIcons.add(BitmapCache.getBitmap("Icon_road_yellow_arrow.png"));
        arrowIcons.add(BitmapCache.getBitmap("Icon_road_red_arrow.png"));
        arrowIcons.add(BitmapCache.getBitmap("Icon_road_nofocus.png"));
        return arrowIcons;
    }

    @Override
    public void drawPolyline(List<LatLng> points, int color) {
        // Thin default line: width 2, solid, stored in routeOverlays like any styled polyline.
        drawStyledPolyline(points, color, 2, false);
    }

    @Override
    public void clear() {
        // map.clear removes every overlay from the map, so both lists are emptied too and the
        // selection dropped, keeping them from holding removed overlays.
        map.clear();
        stationMarkers.clear();
        routeOverlays.clear();
        selectedMarker = null;
    }

    /**
     * Removes the markers added through addOverlay; the route stays.
     */
    public void clearMarkers() {
        for (Overlay overlay : stationMarkers) {
            overlay.remove();
        }
        stationMarkers.clear();
        // Later highlight and click handling start with nothing selected.
        selectedMarker = null;
    }

    /**
     * Removes the drawn route lines and their start and end markers; station markers stay.
     */
    public void clearRoute() {
        for (Overlay overlay : routeOverlays) {
            overlay.remove();
        }
        routeOverlays.clear();
    }

    /**
     * Station mode shows the stations and no route, so entering it clears the route. index is the
     * station to select first; -1 selects none.
     */
    public void setStationMode(boolean stationMode, int index) {
        // With stationMode false nothing happens and no route is redrawn. setStationMode(true, 2)
        // removes the route and highlights the third added station; setStationMode(true, -1) only
        // removes the route, because highlightStation(false, -1) returns at its range check.
        if (stationMode) {
            clearRoute();
            highlightStation(index >= 0, index);
        }
    }

    /**
     * Gives the station marker at index the selected icon, or restores its own icon. An index
     * outside the added markers does nothing.
     */
    public void highlightStation(boolean highlight, int index) {
        // The instanceof test guards the cast below.
        if (index < 0 || index >= stationMarkers.size() || !(stationMarkers.get(index) instanceof Marker)) {
            return;
        }
        Marker marker = (Marker) stationMarkers.get(index);
        if (highlight) {
            // Only one station stays selected: the old one is first restored through the
            // unhighlight branch, found by its position in stationMarkers.
            if (null != selectedMarker && selectedMarker != marker) {
                highlightStation(false, stationMarkers.indexOf(selectedMarker));
            }
            // With markerIconType 0 the marker still becomes selectedMarker but keeps its icon.
            if (markerIconType != 0) {
                marker.setIcon(BitmapCache.getBitmap(markerIconType));
            }
            selectedMarker = marker;
        } else {
            // The marker's own icon comes from the MapOverlay stored on it; with no stored overlay
            // the icon is left as it is.
            MapOverlay overlay = getMapOverlay(marker);
            if (null != overlay) {
                marker.setIcon(BitmapCache.getBitmap(overlay.getIconResource()));
            }
            if (selectedMarker == marker) {
                selectedMarker = null;
            }
        }
    }

    /**
     * Station taps go to listener.
     */
    public void bind(OverlayClickListener listener) {
        setMarkerClickListener(listener);
    }

    public boolean isReady() {
        // Same value as isMapLoaded.
        return isMapLoaded();
    }

    public void moveTo(LatLng latLng, float level) {
        // Same camera move as centerAtZoom, including its fallback level.
        centerAtZoom(latLng, level);
    }

    public void addPolyline(List<LatLng> points, int color, int width, boolean isDotted) {
        drawStyledPolyline(points, color, width, isDotted);
    }

    @Override
    public void centerOn(double latitude, double longitude) {
        // Always zooms to level 10.
        centerAtZoom(new LatLng(latitude, longitude), 10);
    }

    @Override
    public void centerAtZoom(LatLng latLng, float level) {
        // A level of zero or below falls back to 10: 0 or -3 become 10, while 16 stays 16.
        level = level <= 0 ? 10 : level;
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        // Zoom is applied at once, then the centre is animated, so the pan runs at the new level.
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(level));
        map.animateMapStatus(mapStatusUpdate);
    }

    @Override
    public void startLocatingWithZoom(boolean isFollow, int pathResourceId, float level) {
        // Each call starts LocationService and registers a fresh LocationReceiver, unregistering
        // and replacing the stored one. release unregisters the stored receiver.
        map.setMyLocationEnabled(true);
        // Unlike centerAtZoom, the level is applied as given, with no fallback for zero or below.
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(level));
        MyLocationConfiguration.LocationMode mode = (isFollow ? MyLocationConfiguration.LocationMode.FOLLOWING : MyLocationConfiguration.LocationMode.NORMAL);
        // The location icon comes from pathResourceId through BitmapCache.
        map.setMyLocationConfigeration(new MyLocationConfiguration(mode, true, BitmapCache.getBitmap(pathResourceId)));
        serviceIntent = new Intent(context, LocationService.class);
        context.startService(serviceIntent);
        registerLocationReceiver();
    }

    @Override
    public void startLocating(boolean isFollow, int pathResourceId) {
        // Default zoom level 10.
        startLocatingWithZoom(isFollow, pathResourceId, 10);
    }

    @Override
    public void setMarkerClickListener(OverlayClickListener listener) {
        if (null != listener) {
            // Each call wraps the listener in a new MarkerClickHandler that shares this
            // controller's selection state; a null listener is ignored and leaves the current
            // handler in place.
            markerClickListener = new MarkerClickHandler(this, listener);
            map.setOnMarkerClickListener(markerClickListener);
        }
    }

    @Override
    public void removeMarkerClickListener() {
        // Detaches the last handler installed by setMarkerClickListener; nothing happens if none
        // was installed.
        if (null != markerClickListener) {
            map.removeMarkerClickListener(markerClickListener);
        }
    }

    @Override
    public void setLocationCallback(MapStatusListener listener) {
        // Null is allowed; LocationReceiver checks before each call.
        this.locationCallback = listener;
    }

    @Override
    public void setMapStatusCallback(GeoEventListener listener) {
        if (null != listener) {
            // Null is ignored; each non-null listener gets a new MapStatusHandler.
            map.setOnMapStatusChangeListener(new MapStatusHandler(this, listener));
        }
    }

    @Override
    public void setMapClickCallback(OnMapClickListener listener) {
        if (null != listener) {
            // Null is ignored; map taps reach the listener through MapClickHandler.
            map.setOnMapClickListener(new MapClickHandler(this, listener));
        }
    }

    /**
     * Returns null when the marker carries no bundle; addOverlay is the only code here that sets
     * one.
     */
    MapOverlay getMapOverlay(Marker marker) {
        MapOverlay mapOverlay = null;
        Bundle bundle = marker.getExtraInfo();
        if (null != bundle) {
            mapOverlay = (MapOverlay) bundle.getSerializable(EXTRA_KEY);
        }
        return mapOverlay;
    }

    @Override
    public boolean isMapLoaded() {
        return mapLoaded;
    }

    @Override
    public void setScrollEnabled(boolean enabled) {
        // Only scroll gestures are toggled; zoom and other gestures are untouched.
        map.getUiSettings().setScrollGesturesEnabled(enabled);
    }

    /**
     * Applies any fix LocationReceiver stored before the map loaded, so an early fix is not lost.
     */
    class MapLoadedCallback implements BaiduMap.OnMapLoadedCallback {

        @Override
        public void onMapLoaded() {
            mapLoaded = true;
            if (locationData != null) {
                map.setMyLocationData(locationData);
            }
        }
    }

    private void registerLocationReceiver() {
        // Unregistering the old receiver first leaves one registered receiver after repeated
        // startLocating calls, so fixes are not handled twice.
        if (null != locationReceiver) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(locationReceiver);
        }
        locationReceiver = new LocationReceiver();
        // One receiver listens on the local broadcast manager for both the fix action and the
        // error action.
        IntentFilter ifilter = new IntentFilter("com.bradeno.map.service.location");
        ifilter.addAction("com.bradeno.map.service.location.exception");
        LocalBroadcastManager.getInstance(context).registerReceiver(locationReceiver, ifilter);
    }

    class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.bradeno.map.service.location".equals(action)) {
                // Anything other than a LatLng under locationData is ignored.
                Parcelable point = intent.getParcelableExtra("locationData");
                if (point instanceof LatLng) {
                    LatLng latLng = (LatLng) point;
                    // Only latitude and longitude are copied; the fix is stored even before load
                    // so MapLoadedCallback can apply it.
                    locationData = new MyLocationData.Builder().latitude(latLng.latitude).longitude(latLng.longitude).build();
                    if (mapLoaded) {
                        map.setMyLocationData(locationData);
                    }
                    if (null != locationCallback) {
                        locationCallback.onCenterChanged(latLng);
                    }
                }
            } else if ("com.bradeno.map.service.location.exception".equals(action)) {
                // Errors first report status -1, then show a toast chosen by locationType: 62 and
                // 63 share one message, 162 has its own, 502 and 505 show nothing, and any other
                // value, including a missing extra read as 0, shows the default message.
                if (null != locationCallback) {
                    locationCallback.onStatus(-1);
                }
                int type = intent.getIntExtra("locationType", 0);
                switch (type) {
                    case 62:
                    case 63:
                        AppUtil.showToast(context.getApplicationContext(), "无法定位,请检查网络");
                        break;
                    case 162:
                        AppUtil.showToast(context.getApplicationContext(), "无法定位,动态库加载失败");
                        break;
                    case 502:
                    case 505:
                        // do nothing
                        break;
                    default:
                        AppUtil.showToast(context.getApplicationContext(), "你关闭了访问定位的权限，请在系统中打开");
                        break;
                }
            }
        }
    }

    /**
     * Reads the map and context from the MapView; a null view throws at once. iconType stays 0
     * unless set, which turns off the selected-marker icon.
     */
    public static class Builder {
        private BaiduMap map;
        private int iconType;
        private Context context;

        public Builder(MapView mapView) {
            if (null == mapView) {
                throw new RuntimeException("mapView is null");
            }
            context = mapView.getContext();
            map = mapView.getMap();
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public BaiduMapController build() {
            BaiduMapController controller = new BaiduMapController();
            controller.map = map;
            controller.context = context;
            // The load callback is an inner instance bound to this controller, so the mapLoaded
            // and locationData it touches are this controller's own.
            controller.map.setOnMapLoadedCallback(controller.new MapLoadedCallback());
            controller.markerIconType = iconType;
            return controller;
        }
    }

    public static void initSdk(Application application) {
        // Static, so it needs no controller; it only forwards the Application to SDKInitializer.
        SDKInitializer.initialize(application);
    }

    @Override
    public void release() {
        // Teardown order: click handler off, location layer off, callback dropped, service
        // stopped, bitmap cache emptied, overlays removed, then the receiver unregistered.
        this.removeMarkerClickListener();
        map.setMyLocationEnabled(false);
        locationCallback = null;
        if (null != serviceIntent) {
            context.stopService(serviceIntent);
        }
        BitmapCache.clear();
        map.clear();
        if (null != locationReceiver) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(locationReceiver);
        }
    }

}
