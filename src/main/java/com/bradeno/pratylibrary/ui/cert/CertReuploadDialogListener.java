/*
 * Click handler that shows a dialog with the entity's getZstxthyy text and two buttons, 重新上传 and
 * 取消; confirming hands over to ReuploadClickListener, which reopens the image selector under
 * request code 17665.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.view.DialogBuilder;

/**
 * 重新上传对话框监听器
 */
class CertReuploadDialogListener implements View.OnClickListener {

    final CertInfoAddFragment fragment;
    final PartyCertInfoEntity certInfo;

    CertReuploadDialogListener(CertInfoAddFragment fragment, PartyCertInfoEntity certInfo) {
        this.fragment = fragment;
        this.certInfo = certInfo;
    }

    @Override
    public void onClick(View v) {
        new DialogBuilder(fragment.getActivity())
                .build()
                .setMessage(certInfo.getZstxthyy())
                .setConfirmButton("重新上传", new ReuploadClickListener(this))
                .setCancelButton("取消", null)
                .show();
    }
}
