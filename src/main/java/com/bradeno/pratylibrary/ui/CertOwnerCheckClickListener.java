/*
 * Click handler that opens the personal info editor on the owner screen; the refresh and reload
 * listeners make the same call.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class CertOwnerCheckClickListener implements View.OnClickListener {
    final CertOwnerMainActivity activity;
    CertOwnerCheckClickListener(CertOwnerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPersonalInfoEdit();
    }
}
