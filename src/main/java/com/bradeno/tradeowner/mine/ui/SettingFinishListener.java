/*
 * Click listener that closes the SettingActivity it holds by calling finish on it.
 */
package com.bradeno.tradeowner.mine.ui;

import android.view.View;

class SettingFinishListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingFinishListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
