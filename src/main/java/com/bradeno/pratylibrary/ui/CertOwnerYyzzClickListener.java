/*
 * Click handler that shows the rejection reason on the owner screen using the captured entity's
 * getYyzzthyy value, read when the click happens.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;

class CertOwnerYyzzClickListener implements View.OnClickListener {
    final CertOwnerMainActivity activity;
    final PartyCertInfoEntity entity;
    CertOwnerYyzzClickListener(CertOwnerMainActivity activity,PartyCertInfoEntity entity){
        this.activity = activity;
        this.entity = entity;
    }
    @Override
    public void onClick(View v) {
        activity.showRejectReason(entity.getYyzzthyy());
    }
}
