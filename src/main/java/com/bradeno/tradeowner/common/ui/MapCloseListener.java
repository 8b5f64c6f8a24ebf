/*
 * Close button on the map screen; a click simply finishes LbcBaiduMapActivity without setting a
 * result.
 */
package com.bradeno.tradeowner.common.ui;

import android.view.View;

class MapCloseListener implements View.OnClickListener {
    final LbcBaiduMapActivity activity;

    MapCloseListener(LbcBaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
