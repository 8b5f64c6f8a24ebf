/*
 * Starts route and geocode searches with a fresh SDK search object per call; the handler attached
 * to each object delivers the result and destroys the object, so one object never serves two
 * requests. A null listener means no search starts at all. The route mode comes from the
 * listener's type.
 */
package com.bradeno.map.navigation;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.bradeno.map.listener.LocationChangeListener;
import com.bradeno.map.listener.OnGetDrivingRouteResult;

public class RouteSearchImpl implements MapSearcher {

    @Override
    public void searchRoute(LatLng startPoint, LatLng endPoint, OnGetDrivingRouteResult resultListener) {
        if (null != resultListener) {
            RoutePlanSearch routeSearch = RoutePlanSearch.newInstance();
            // Attaching the handler first means it is in place when the search begins.
            routeSearch.setOnGetRoutePlanResultListener(new RoutePlanResultHandler(this, resultListener, routeSearch));
            OnGetDrivingRouteResult.Type type = resultListener.getType();
            // Driving uses the listener's policy value; walking takes no policy; any other type
            // falls back to a driving search with no policy set.
            if (type == OnGetDrivingRouteResult.Type.TYPE_DRIVING) {
                routeSearch.drivingSearch(new DrivingRoutePlanOption()
                        .policy(resultListener.getPolicy().getValue())
                        .from(PlanNode.withLocation(startPoint))
                        .to(PlanNode.withLocation(endPoint)));
            } else if (type == OnGetDrivingRouteResult.Type.TYPE_WALKING) {
                routeSearch.walkingSearch(new WalkingRoutePlanOption().from(PlanNode.withLocation(startPoint))
                        .to(PlanNode.withLocation(endPoint)));
            }
            else {
                routeSearch.drivingSearch(new DrivingRoutePlanOption()
                        .from(PlanNode.withLocation(startPoint))
                        .to(PlanNode.withLocation(endPoint)));
            }
        }
    }

    @Override
    public void geocode(String city, String address, LocationChangeListener locationChangeListener) {
        if (null != locationChangeListener) {
            GeoCoder geoCoder = GeoCoder.newInstance();
            // The handler gets the coder so it can destroy it once the geocode result arrives.
            geoCoder.setOnGetGeoCodeResultListener(new GeoCodeResultHandler(this, geoCoder, locationChangeListener));
            // City and address go to the SDK as given, with no null checks here.
            geoCoder.geocode(new GeoCodeOption().city(city).address(address));
        }
    }
}
