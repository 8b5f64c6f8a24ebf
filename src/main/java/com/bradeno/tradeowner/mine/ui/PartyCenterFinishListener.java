/*
 * Click listener that closes the PartyCenterActivity it holds by calling finish on it when its
 * view is clicked.
 */
package com.bradeno.tradeowner.mine.ui;

import android.view.View;

class PartyCenterFinishListener implements View.OnClickListener {
    final PartyCenterActivity activity;

    PartyCenterFinishListener(PartyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
