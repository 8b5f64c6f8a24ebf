/*
 * Click handler that opens editing on the owner screen for the entity captured at construction,
 * making the same openEditEntity call as the plain edit listener.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;

class CertOwnerDetailEditClickListener implements View.OnClickListener {
    final CertOwnerMainActivity activity;
    final PartyCertInfoEntity entity;
    CertOwnerDetailEditClickListener(CertOwnerMainActivity activity, PartyCertInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        activity.openEditEntity(entity);
    }
}
