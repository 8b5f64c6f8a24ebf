/*
 * Forwards every click on the view it is attached to into AdvertisingActivity.openShare, using the
 * activity passed in at construction.
 */
package com.bradeno.square.ui.activity;

import android.view.View;

class AdvertisingClickListener implements View.OnClickListener {
    final AdvertisingActivity activity;

    AdvertisingClickListener(AdvertisingActivity advertisingActivity) {
        activity = advertisingActivity;
    }

    @Override
    public void onClick(View view) {
        activity.openShare();
    }
}
