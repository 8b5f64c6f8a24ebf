/*
 * Opens the shared image selector from the fragment's activity under request code 1877, which
 * keeps its result apart from the gallery listener's 1878.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

import com.bradeno.pratylibrary.utils.PartyUtils;

class VehiclePhotoCameraClickListener implements View.OnClickListener {

    final CertInfoFragment fragment;

    VehiclePhotoCameraClickListener(CertInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PartyUtils.startImageSelectorForResult(fragment.getActivity(), 1877);
    }
}
