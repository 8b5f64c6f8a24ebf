/*
 * Click handler that shows the upload error dialog on the owner screen with the entity's
 * getGrtpthyy value, read from the captured entity at each click.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;

class CertOwnerGrtpClickListener implements View.OnClickListener {
    final CertOwnerMainActivity activity;
    final PartyCertInfoEntity entity;
    CertOwnerGrtpClickListener(CertOwnerMainActivity activity,PartyCertInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        activity.showUploadErrorDialog(entity.getGrtpthyy());
    }
}
