/*
 * Click handler that opens PartyUtils' image selector from CertInfoMainActivity for a result under
 * request code 17669, whichever view was clicked.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.utils.PartyUtils;

class CertInfoUploadAltClickListener implements View.OnClickListener {
    final CertInfoMainActivity activity;

    CertInfoUploadAltClickListener(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PartyUtils.startImageSelectorForResult(activity, 17669);
    }
}
