/*
 * Click handler that shows the reupload dialog on the cert info screen with the entity's
 * getJszthyy value, read at click time from the entity captured at construction.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;

class CertInfoLicenseClickListener implements View.OnClickListener {
    final CertInfoMainActivity activity;
    final PartyCertInfoEntity entity;

    CertInfoLicenseClickListener(CertInfoMainActivity activity,PartyCertInfoEntity entity){
        this.activity = activity;
        this.entity = entity;

    }

    @Override
    public void onClick(View v) {
        activity.showReuploadDialog(entity.getJszthyy());
    }
}
