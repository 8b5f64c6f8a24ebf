/*
 * Click handler that opens the image selector for the fragment's activity with request code 17670,
 * so the returned result can be matched by that code.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

import com.bradeno.pratylibrary.utils.PartyUtils;

class HelpLaunchClickListener implements View.OnClickListener {
    final CertInfoAddFragment2 fragment;

    HelpLaunchClickListener(CertInfoAddFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PartyUtils.startImageSelectorForResult(this.fragment.getActivity(), 17670);
    }
}
