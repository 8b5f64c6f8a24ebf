/*
 * Submit handler for CertInfoAddFragment2. With the real name already verified it starts uploads,
 * toasts only if uploadCount is positive, and finishes; otherwise it validates with error toasts
 * and, if valid, submits the ID number.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

/**
 * 提交按钮点击监听器
 * <p>已实名时直接上传图片，否则先校验表单再提交</p>
 */
class SubmitClickListener2 implements View.OnClickListener {

    final CertInfoAddFragment2 fragment;

    SubmitClickListener2(CertInfoAddFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if ("已认证".equals(fragment.certInfo.getSfzsmrz())) {
            fragment.uploadPendingImages();
            if (fragment.uploadCount > 0) {
                fragment.showToast("已提交审核");
            }
            fragment.finishWithResult();
        } else if (fragment.validateForm(true)) {
            fragment.submitCert();
        }
    }
}
