/*
 * Click handler for a station tag view: it reads the StationInfo stored as the view's tag and
 * tries to plan a route to its coordinates. When planning returns false, it highlights the station
 * overlay instead.
 */
package com.bradeno.tradeowner.common.ui;

import android.view.View;

import com.bradeno.tradeowner.lbc.entity.StationInfo;

class StationTagClickListener implements View.OnClickListener {
    final LbcBaiduMapActivity activity;

    StationTagClickListener(LbcBaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold a StationInfo, or the cast throws.
        StationInfo station = (StationInfo) v.getTag();
        if (!activity.planRoute(station.getLat(), station.getLon())) {
            activity.stationOverlay.highlightStation(true, 0);
        }
    }
}
