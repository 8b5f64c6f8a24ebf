/*
 * Click handler that opens the personal info editor on the owner screen, the same call as the
 * check and reload listeners.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class CertOwnerRefreshClickListener implements View.OnClickListener {
    final CertOwnerMainActivity activity;
    CertOwnerRefreshClickListener(CertOwnerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPersonalInfoEdit();
    }
}
