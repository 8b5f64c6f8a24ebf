package com.bradeno.tradeowner.common.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CaptureActivity activity;

    BackClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
