/*
 * Click handler that opens the image selector from CertInfoAddFragment's activity under request
 * code 17665, the same code the avatar picker of CertInfoAddFragment2 uses.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

import com.bradeno.pratylibrary.utils.PartyUtils;

/**
 * 选择图片点击监听器
 */
class CertPickClickListener implements View.OnClickListener {

    final CertInfoAddFragment fragment;

    CertPickClickListener(CertInfoAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PartyUtils.startImageSelectorForResult(fragment.getActivity(), 17665);
    }
}
