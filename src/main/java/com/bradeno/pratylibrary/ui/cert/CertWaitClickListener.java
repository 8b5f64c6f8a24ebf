/*
 * Click handler that only shows a toast saying certification is under review; it changes no state.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

/**
 * 认证审核中点击监听器
 */
class CertWaitClickListener implements View.OnClickListener {

    private final CertInfoAddFragment fragment;

    CertWaitClickListener(CertInfoAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showToast("认证审核中，请耐心等待...");
    }
}
