/*
 * Click handler whose only action is to call refreshCertInfo on the owning CertInfoAddFragment2.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

class OnNextClickListener implements View.OnClickListener {
    final CertInfoAddFragment2 fragment;

    OnNextClickListener(CertInfoAddFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.refreshCertInfo();
    }
}
