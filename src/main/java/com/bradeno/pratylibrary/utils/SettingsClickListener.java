/*
 * Click handler for the confirm button of the address dialog; it calls startCertOwnerMain on the
 * TFPartyClient singleton with the context captured at construction.
 */
package com.bradeno.pratylibrary.utils;

import android.content.Context;
import android.view.View;

import com.bradeno.pratylibrary.TFPartyClient;

final class SettingsClickListener implements View.OnClickListener {
    final Context context;

    SettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        TFPartyClient.getInstance().startCertOwnerMain(context);
    }
}
