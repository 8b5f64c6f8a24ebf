/*
 * Click handler that sends every click to CertInfoMainActivity.startVehicleCert and ignores which
 * view was clicked.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class CertInfoMainSecondClickListener implements View.OnClickListener {
    final CertInfoMainActivity activity;

    CertInfoMainSecondClickListener(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startVehicleCert();
    }
}
