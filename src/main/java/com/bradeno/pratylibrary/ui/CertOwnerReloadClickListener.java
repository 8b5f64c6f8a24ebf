/*
 * Click handler that calls the owner screen's openPersonalInfoEdit and nothing else; it starts no
 * data fetch itself.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class CertOwnerReloadClickListener implements View.OnClickListener {
    final CertOwnerMainActivity activity;
    CertOwnerReloadClickListener(CertOwnerMainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.openPersonalInfoEdit();

    }
}
