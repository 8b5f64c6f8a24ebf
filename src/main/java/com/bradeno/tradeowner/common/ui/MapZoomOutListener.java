/*
 * Zoom-out button for the map screen, which hands each click to the activity's
 * stationOverlay.zoomOut.
 */
package com.bradeno.tradeowner.common.ui;

import android.view.View;

class MapZoomOutListener implements View.OnClickListener {
    final LbcBaiduMapActivity activity;

    MapZoomOutListener(LbcBaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stationOverlay.zoomOut();
    }
}
