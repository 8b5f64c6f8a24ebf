/*
 * Opens the image selector for the back ID photo with request code 1878.
 * CertInfoAddFragment.onActivityResult stores the result as backPath and previews it.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

import com.bradeno.pratylibrary.utils.PartyUtils;

class BackPhotoClickListener implements View.OnClickListener {
    final CertInfoAddFragment fragment;

    BackPhotoClickListener(CertInfoAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PartyUtils.startImageSelectorForResult(fragment.getActivity(), 1878);
    }
}
