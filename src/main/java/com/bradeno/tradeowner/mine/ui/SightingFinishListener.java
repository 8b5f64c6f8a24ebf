/*
 * Click listener that closes SightingChannelActivity by calling finish on it; the activity sets it
 * as the title bar's back listener.
 */
package com.bradeno.tradeowner.mine.ui;

import android.view.View;

class SightingFinishListener implements View.OnClickListener {
    final SightingChannelActivity activity;

    SightingFinishListener(SightingChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
