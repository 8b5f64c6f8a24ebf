/*
 * Toggles LbcBaiduMapActivity's route panel on each click, using the activity's shared zoomReady
 * flag as the state. When the flag is true, the click expands the panel and shows the step list.
 * Otherwise it collapses the panel and hides the list. Each click flips the flag and swaps the
 * arrow icon.
 */
package com.bradeno.tradeowner.common.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.galdezo.chlogistics.phone.R;

/**
 * 地图面板状态切换监听。
 */
class MapPanelToggleListener implements View.OnClickListener {

    final LbcBaiduMapActivity activity;
    final int panelWidth;
    final int panelHeight;

    MapPanelToggleListener(LbcBaiduMapActivity activity, int panelWidth,
            int panelHeight) {
        this.activity = activity;
        this.panelWidth = panelWidth;
        this.panelHeight = panelHeight;
    }
    
    @Override
    public void onClick(View v) {
        if (activity.zoomReady) {
            activity.zoomReady = false;

            // The cast requires zoomLayout to sit inside a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.zoomLayout
                    .getLayoutParams();
            params.width = panelWidth;
            // Four fifths of the height: for example, 600 gives 480.
            params.height = panelHeight * 4 / 5;
            activity.zoomLayout.setLayoutParams(params);

            activity.routeListLayout.setVisibility(View.VISIBLE);
            activity.routeArrow.setImageResource(R.drawable.lbc_zoomin);
        } else {
            activity.zoomReady = true;

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.zoomLayout
                    .getLayoutParams();
            params.width = panelWidth;
            // One sixth with integer division: for example, 600 gives 100 and 500 gives 83.
            params.height = panelHeight * 1 / 6;
            activity.zoomLayout.setLayoutParams(params);

            activity.routeListLayout.setVisibility(View.GONE);
            activity.routeArrow.setImageResource(R.drawable.lbc_zoomout);
        }
    }
}
