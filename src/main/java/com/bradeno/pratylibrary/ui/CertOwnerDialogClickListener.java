/*
 * Click handler that opens the legal info editor on the owner screen; it keeps no state besides
 * the activity.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class CertOwnerDialogClickListener implements View.OnClickListener {
    final CertOwnerMainActivity activity;
    CertOwnerDialogClickListener(CertOwnerMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        activity.openLegalInfoEdit();
    }
}
