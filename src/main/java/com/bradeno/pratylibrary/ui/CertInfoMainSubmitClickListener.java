/*
 * On click, calls the main activity's startIdCardCert. The clicked view plays no part in the call.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class CertInfoMainSubmitClickListener implements View.OnClickListener {

    final CertInfoMainActivity activity;

    CertInfoMainSubmitClickListener(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startIdCardCert();
    }
}
