/*
 * Submit handler with two paths. If getSfzsmrz is "已认证", it queues the images, toasts when any
 * were queued, and finishes. Otherwise it validates the form with toasts and starts the ID number
 * check, which chains to real-name verification.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final CertInfoAddFragment fragment;

    SubmitClickListener(CertInfoAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if ("已认证".equals(fragment.certInfo.getSfzsmrz())) {
            fragment. uploadImages();
            if (fragment.uploadDelay > 0) {
                fragment.showToast("已提交审核");
            }
            fragment.finishAndReturn();
        } else {
            if (fragment.validateForm(true)) {
                fragment.checkIdCard();
            }
        }
    }
}
