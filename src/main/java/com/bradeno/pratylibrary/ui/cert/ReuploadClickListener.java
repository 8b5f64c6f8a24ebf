/*
 * Confirm-button handler of CertReuploadDialogListener's dialog; it reopens the image selector
 * under request code 17665 from that listener's CertInfoAddFragment activity.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

import com.bradeno.pratylibrary.utils.PartyUtils;

/**
 * 重新上传按钮点击监听器
 */
class ReuploadClickListener implements View.OnClickListener {

    final CertReuploadDialogListener parent;

    ReuploadClickListener(CertReuploadDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        PartyUtils.startImageSelectorForResult(parent.fragment.getActivity(), 17665);
    }
}
