/*
 * Click handler that CertInfoAddFragment2.showAvatar sets on the avatar when its status is none of
 * 未申请, 已认证 or 审核中. It shows the entity's getZstxthyy text; confirming goes to
 * ReuploadPickClickListener to pick a new avatar.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.view.DialogBuilder;

/**
 * 重新上传对话框监听器
 */
class ReuploadDialogListener implements View.OnClickListener {

    final CertInfoAddFragment2 fragment;
    final PartyCertInfoEntity certInfo;

    ReuploadDialogListener(CertInfoAddFragment2 fragment, PartyCertInfoEntity certInfo) {
        this.fragment = fragment;
        this.certInfo = certInfo;
    }

    @Override
    public void onClick(View v) {
        new DialogBuilder(fragment.getActivity())
                .build()
                .setMessage(certInfo.getZstxthyy())
                .setConfirmButton("重新上传", new ReuploadPickClickListener(this))
                .setCancelButton("取消", null)
                .show();
    }
}
