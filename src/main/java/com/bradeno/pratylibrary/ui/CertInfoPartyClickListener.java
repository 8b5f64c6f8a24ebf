/*
 * Click handler that asks the TFPartyClient singleton to show its install QR code over the
 * CertInfoMainActivity it was built with.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.TFPartyClient;

class CertInfoPartyClickListener implements View.OnClickListener {
    final CertInfoMainActivity activity;

    CertInfoPartyClickListener(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TFPartyClient.getInstance().showInstallQrCode(activity);
    }
}
