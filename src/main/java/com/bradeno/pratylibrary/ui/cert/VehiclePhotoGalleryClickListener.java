/*
 * Opens the shared image selector from the fragment's activity under request code 1878, which
 * keeps its result apart from the camera listener's 1877.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

import com.bradeno.pratylibrary.utils.PartyUtils;

class VehiclePhotoGalleryClickListener implements View.OnClickListener {

    final CertInfoFragment fragment;

    VehiclePhotoGalleryClickListener(CertInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PartyUtils.startImageSelectorForResult(fragment.getActivity(), 1878);
    }
}
