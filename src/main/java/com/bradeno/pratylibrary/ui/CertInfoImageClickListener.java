/*
 * Click handler that launches the image selector from the cert info screen, passing request code
 * 17669 for the result.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.utils.PartyUtils;

class CertInfoImageClickListener implements View.OnClickListener {
    final CertInfoMainActivity activity;

    CertInfoImageClickListener(CertInfoMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        PartyUtils.startImageSelectorForResult(activity, 17669);
    }
}
