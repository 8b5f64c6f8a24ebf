/*
 * Click handler that passes the entity captured at construction to the owner screen's
 * openEditEntity, so each listener instance is bound to one entity.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;

class CertOwnerEditClickListener implements View.OnClickListener {
    final CertOwnerMainActivity activity;
    final PartyCertInfoEntity entity;
    CertOwnerEditClickListener(CertOwnerMainActivity activity, PartyCertInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        activity.openEditEntity(entity);
    }
}
