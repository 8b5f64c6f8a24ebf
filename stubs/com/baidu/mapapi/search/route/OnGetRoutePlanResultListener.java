// Stand-in for the vendor map SDK's search (com.baidu.mapapi.search), outside code that can't be had.
// The three later result kinds have empty defaults, so listeners written for the older three-method
// form and for the six-method form both fit.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {

    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);

    default void onGetMassTransitRouteResult(MassTransitRouteResult result) {
    }

    default void onGetIndoorRouteResult(IndoorRouteResult result) {
    }

    default void onGetBikingRouteResult(BikingRouteResult result) {
    }
}
