/*
 * Opens the image selector for the front ID photo with request code 1877.
 * CertInfoAddFragment.onActivityResult stores the result as frontPath and previews it.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

import com.bradeno.pratylibrary.utils.PartyUtils;

class FrontPhotoClickListener implements View.OnClickListener {
    final CertInfoAddFragment fragment;

    FrontPhotoClickListener(CertInfoAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PartyUtils.startImageSelectorForResult(fragment.getActivity(), 1877);
    }
}
