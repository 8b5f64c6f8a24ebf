/*
 * Click handler that opens cert editing on the info screen for the one entity captured at
 * construction, so each row needs its own listener instance.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;

class CertInfoEditClickListener implements View.OnClickListener {
    final CertInfoMainActivity activity;
    final PartyCertInfoEntity entity;

    CertInfoEditClickListener(CertInfoMainActivity activity,PartyCertInfoEntity entity){
        this.activity = activity;
        this.entity = entity;

    }

    @Override
    public void onClick(View v) {

        activity.startCertEdit(entity);

    }
}
