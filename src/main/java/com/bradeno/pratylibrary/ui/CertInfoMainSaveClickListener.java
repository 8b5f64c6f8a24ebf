/*
 * Starts ID card certification on the main activity on any click. The clicked view and its state
 * are ignored.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class CertInfoMainSaveClickListener implements View.OnClickListener {

    final CertInfoMainActivity activity;

    CertInfoMainSaveClickListener(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startIdCardCert();
    }
}
