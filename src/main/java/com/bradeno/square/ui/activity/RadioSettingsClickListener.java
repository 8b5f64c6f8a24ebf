/*
 * Opens the system Settings screen from RadioActivity; unlike RadioPermissionClickListener, it
 * does not dismiss a dialog first.
 */
package com.bradeno.square.ui.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class RadioSettingsClickListener implements View.OnClickListener {
    final RadioActivity activity;

    RadioSettingsClickListener(RadioActivity radioActivity) {
        activity = radioActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
