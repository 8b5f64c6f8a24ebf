/*
 * Click handler that asks CertInfoAddFragment, through openAvatarUpload, to check whether the
 * avatar may be uploaded again.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final CertInfoAddFragment fragment;

    AvatarClickListener(CertInfoAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openAvatarUpload();
    }
}
