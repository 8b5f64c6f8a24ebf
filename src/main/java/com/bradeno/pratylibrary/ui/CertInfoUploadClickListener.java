/*
 * Click handler that opens PartyUtils' image selector from CertInfoMainActivity for a result under
 * request code 17669. It behaves the same as CertInfoUploadAltClickListener.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.utils.PartyUtils;

class CertInfoUploadClickListener implements View.OnClickListener {
    final CertInfoMainActivity activity;

    CertInfoUploadClickListener(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PartyUtils.startImageSelectorForResult(activity, 17669);
    }
}
