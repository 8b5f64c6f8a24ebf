/*
 * Exit control on the map screen that finishes LbcBaiduMapActivity when it is clicked.
 */
package com.bradeno.tradeowner.common.ui;

import android.view.View;

class MapExitListener implements View.OnClickListener {
    final LbcBaiduMapActivity activity;

    MapExitListener(LbcBaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
