/*
 * Retry action for a failed cert info load: it shows the loading dialog with the loading text
 * first, so progress is visible while fetchCertInfo runs.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.ResourceIds;

class CertOwnerRetryClickListener implements View.OnClickListener {
    final CertOwnerLoadCallback parent;
    CertOwnerRetryClickListener(CertOwnerLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.loadingDialog.show(parent.activity, parent.activity.getString(ResourceIds.StringRes.loadingText), null);
        parent.activity.fetchCertInfo();
    }
}
