package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.utils.PartyUtils;

/**
 * Uses the same request code 17670 as the album listener, so results arrive through one path.
 */
class CertOwnerCameraClickListener implements View.OnClickListener {
    final CertOwnerMainActivity activity;
    CertOwnerCameraClickListener(CertOwnerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PartyUtils.startImageSelectorForResult(activity, 17670);
    }
}
