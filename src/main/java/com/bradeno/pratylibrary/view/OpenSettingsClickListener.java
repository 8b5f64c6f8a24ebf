/*
 * Opens the system Settings screen with an ACTION_SETTINGS intent, started from the context of the
 * PartyEmptyView it holds. The clicked view itself is ignored.
 */
package com.bradeno.pratylibrary.view;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * 打开系统设置界面
 */
class OpenSettingsClickListener implements View.OnClickListener {

    final PartyEmptyView view;

    OpenSettingsClickListener(PartyEmptyView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        view.getContext().startActivity(intent);
    }
}
