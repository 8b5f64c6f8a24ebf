/*
 * Submit click handler for the host form: it starts the license photo upload only when
 * isInputValid(true) returns true.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

class CertInfoFormSubmitClickListener implements View.OnClickListener {
    final CertInfoFormFragment host;

    CertInfoFormSubmitClickListener(CertInfoFormFragment host) {
        this.host=host;
    }

    @Override
    public void onClick(View v) {
        if (host.isInputValid(true)) {
            host.uploadLicensePhoto();
        }
    }
}
