/*
 * Click handler that only shows a fixed status message as a toast through the fragment; it sends
 * no request and changes no state.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

class AuditingToastClickListener implements View.OnClickListener {
    final CertInfoAddFragment2 fragment;

    AuditingToastClickListener(CertInfoAddFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showToast("认证审核中，请耐心等待...");
    }
}
