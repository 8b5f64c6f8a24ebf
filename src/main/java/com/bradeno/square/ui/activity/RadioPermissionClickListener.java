/*
 * Dismisses RadioActivity's current dialog and opens the system Settings screen. activity.dialog
 * must not be null when this listener fires.
 */
package com.bradeno.square.ui.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class RadioPermissionClickListener implements View.OnClickListener {
    final RadioActivity activity;

    RadioPermissionClickListener(RadioActivity radioActivity) {
        activity = radioActivity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
