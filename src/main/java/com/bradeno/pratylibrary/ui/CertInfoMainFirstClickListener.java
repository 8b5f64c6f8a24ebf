/*
 * Click handler that sends every click to CertInfoMainActivity.startDrivingCert and ignores which
 * view was clicked.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class CertInfoMainFirstClickListener implements View.OnClickListener {
    final CertInfoMainActivity activity;

    CertInfoMainFirstClickListener(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startDrivingCert();
    }
}
