/*
 * Opens the main activity's retry dialog with the stored entity's xszthyy value. The value is read
 * when the click happens, not when the listener is built.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;

class DrivingLicenseClickListener implements View.OnClickListener {

    final CertInfoMainActivity activity;
    final PartyCertInfoEntity entity;

    DrivingLicenseClickListener(CertInfoMainActivity activity, PartyCertInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        activity.showRetryDialog(entity.getXszthyy());
    }
}
