/*
 * Click handler that opens the avatar editor on the owner screen via openAvatarEdit; it holds only
 * the activity reference.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class CertOwnerSubmitClickListener implements View.OnClickListener {
    final CertOwnerMainActivity activity;
    CertOwnerSubmitClickListener(CertOwnerMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.openAvatarEdit();
    }
}
