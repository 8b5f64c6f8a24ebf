/*
 * Zoom-in button for the map screen, which hands each click to the activity's
 * stationOverlay.zoomIn.
 */
package com.bradeno.tradeowner.common.ui;

import android.view.View;

class MapZoomInListener implements View.OnClickListener {
    final LbcBaiduMapActivity activity;

    MapZoomInListener(LbcBaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stationOverlay.zoomIn();
    }
}
