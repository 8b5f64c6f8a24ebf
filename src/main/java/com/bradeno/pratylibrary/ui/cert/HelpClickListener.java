/*
 * Click handler that opens the image selector from the host form's activity; it does not read or
 * change any form state.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

import com.bradeno.pratylibrary.utils.PartyUtils;

class HelpClickListener implements View.OnClickListener {

    final CertInfoFormFragment host;

    HelpClickListener(CertInfoFormFragment host) {
        this.host=host;
    }

    @Override
    public void onClick(View v) {
        PartyUtils.startImageSelector(host.getActivity());
    }
}
