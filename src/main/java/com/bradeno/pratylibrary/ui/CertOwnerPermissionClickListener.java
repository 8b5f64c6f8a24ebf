/*
 * Click handler that launches the image selector from the owner screen with request code 17670,
 * the same code the album and camera listeners use.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.utils.PartyUtils;

class CertOwnerPermissionClickListener implements View.OnClickListener {
    final CertOwnerMainActivity activity;
    CertOwnerPermissionClickListener(CertOwnerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PartyUtils.startImageSelectorForResult(activity, 17670);
    }
}
