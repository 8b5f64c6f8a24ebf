/*
 * Click handler that opens the image selector under request code 17665, which
 * CertInfoAddFragment2.onActivityResult answers by cropping the picked image into the avatar.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

import com.bradeno.pratylibrary.utils.PartyUtils;

/**
 * 选择头像图片点击监听器
 */
class AvatarPickListener implements View.OnClickListener {

    final CertInfoAddFragment2 fragment;

    AvatarPickListener(CertInfoAddFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PartyUtils.startImageSelectorForResult(fragment.getActivity(), 17665);
    }
}
