/*
 * On click, shows the reupload dialog with the yyzzthyy value of the certInfo captured at
 * construction.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;

class UserInfoYyzzListener implements View.OnClickListener {
    final UserInfoActivity activity;
    final PartyCertInfoEntity certInfo;

    UserInfoYyzzListener(UserInfoActivity userInfoActivity, PartyCertInfoEntity entity) {
        activity = userInfoActivity;
        certInfo = entity;
    }

    @Override
    public void onClick(View view) {
        activity.showReuploadDialog(certInfo.getYyzzthyy());
    }
}
