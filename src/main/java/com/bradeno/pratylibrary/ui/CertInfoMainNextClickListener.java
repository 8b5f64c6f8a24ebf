/*
 * When the bound view is clicked, starts ID card certification on the main activity. The clicked
 * view itself is not used.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class CertInfoMainNextClickListener implements View.OnClickListener {

    final CertInfoMainActivity activity;

    CertInfoMainNextClickListener(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startIdCardCert();
    }
}
