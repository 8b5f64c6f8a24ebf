/*
 * Click handler for the dialog's confirm button. Level "V1" opens startCertInfoAdd1874, and every
 * other level, null included, opens startCertInfo.
 */
package com.bradeno.square.helper;

import android.app.Activity;
import android.view.View;

import com.bradeno.authlib.reponse.AuthEntity;
import com.bradeno.pratylibrary.TFPartyClient;

final class AuthLevelClickListener implements View.OnClickListener {
    final AuthEntity entity;
    final Activity activity;

    AuthLevelClickListener(AuthEntity entity, Activity activity) {
        this.entity = entity;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String level = entity.getLevel();
        // The constant is on the left side of equals, so a null level does not throw and falls
        // through to the else branch.
        if ("V1".equals(level)) {
            TFPartyClient.getInstance().startCertInfoAdd1874(activity);
        } else {
            TFPartyClient.getInstance().startCertInfo(activity);
        }
    }
}
