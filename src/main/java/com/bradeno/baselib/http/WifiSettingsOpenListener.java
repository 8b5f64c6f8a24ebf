/*
 * Opens the system Wi-Fi settings screen with the stored context when a dialog button is pressed.
 * It does not dismiss the dialog, and which button was pressed makes no difference.
 */
package com.bradeno.baselib.http;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class WifiSettingsOpenListener implements DialogInterface.OnClickListener {
    final Context context;

    WifiSettingsOpenListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        context.startActivity(intent);
    }
}
