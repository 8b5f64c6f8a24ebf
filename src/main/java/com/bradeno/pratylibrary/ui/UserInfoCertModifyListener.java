/*
 * On click, calls startCertEdit with the PartyCertInfoEntity captured at construction. A reload
 * does not change the entity this listener holds.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;

class UserInfoCertModifyListener implements View.OnClickListener {
    final UserInfoActivity activity;
    final PartyCertInfoEntity certInfo;

    UserInfoCertModifyListener(UserInfoActivity userInfoActivity, PartyCertInfoEntity entity) {
        activity = userInfoActivity;
        certInfo = entity;
    }

    @Override
    public void onClick(View view) {
        activity.startCertEdit(certInfo);
    }
}
