/*
 * Click handler that launches the image selector from the owner screen with request code 17670,
 * the same code the camera and permission listeners pass.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.utils.PartyUtils;

class CertOwnerAlbumClickListener implements View.OnClickListener {
    final CertOwnerMainActivity activity;
    CertOwnerAlbumClickListener(CertOwnerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PartyUtils.startImageSelectorForResult(activity, 17670);
    }
}
