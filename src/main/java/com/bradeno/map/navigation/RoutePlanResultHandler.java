/*
 * Forwards one route-plan result to the caller's listener and then destroys the RoutePlanSearch
 * that produced it, so each search object answers a single request. Walking, transit, driving and
 * biking results are forwarded; mass transit and indoor results are dropped and leave the search
 * alive. RouteSearchImpl.searchRoute creates one handler per search.
 */
package com.bradeno.map.navigation;

import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bradeno.map.listener.OnGetDrivingRouteResult;

class RoutePlanResultHandler implements OnGetRoutePlanResultListener {
    final RouteSearchImpl searchImpl;
    final OnGetDrivingRouteResult listener;
    final RoutePlanSearch search;

    RoutePlanResultHandler(RouteSearchImpl routeSearchImpl, OnGetDrivingRouteResult resultListener, RoutePlanSearch routeSearch) {
        searchImpl = routeSearchImpl;
        listener = resultListener;
        search = routeSearch;
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        // The listener runs before destroy, so it gets the result while the search still exists.
        listener.onResult(walkingRouteResult);
        search.destroy();
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        listener.onResult(transitRouteResult);
        search.destroy();
    }

    /**
     * Not forwarded, and the search is not destroyed.
     */
    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        listener.onResult(drivingRouteResult);
        search.destroy();
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        listener.onResult(bikingRouteResult);
        search.destroy();
    }
}
