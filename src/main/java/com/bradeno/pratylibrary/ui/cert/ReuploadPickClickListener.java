/*
 * Confirm-button handler of ReuploadDialogListener's dialog; it restarts the image selector under
 * request code 17665, so onActivityResult crops the new pick into the avatar.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

import com.bradeno.pratylibrary.utils.PartyUtils;

/**
 * 重新上传按钮点击监听器
 */
class ReuploadPickClickListener implements View.OnClickListener {

    final ReuploadDialogListener parent;

    ReuploadPickClickListener(ReuploadDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        PartyUtils.startImageSelectorForResult(parent.fragment.getActivity(), 17665);
    }
}
