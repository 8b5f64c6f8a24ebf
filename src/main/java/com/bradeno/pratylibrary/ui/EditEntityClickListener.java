/*
 * On click, passes the entity captured at construction to the main activity's startCertEdit. Each
 * listener instance therefore edits only the entity it was built with.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;

class EditEntityClickListener implements View.OnClickListener {

    final CertInfoMainActivity activity;
    final PartyCertInfoEntity entity;

    EditEntityClickListener(CertInfoMainActivity activity, PartyCertInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        activity.startCertEdit(entity);
    }
}
