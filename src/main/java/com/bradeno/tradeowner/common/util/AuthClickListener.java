/*
 * Handles the button click by the entity's authentication level: "V1" opens the party
 * authentication screen, and any other level, including null, reinitialises the party flow.
 */
package com.bradeno.tradeowner.common.util;

import android.app.Activity;
import android.view.View;

import com.bradeno.authlib.reponse.AuthEntity;
import com.bradeno.tradeowner.common.api.TFPartyApi;

/**
 * 认证提示框“马上认证”按钮的点击处理
 */
final class AuthClickListener implements View.OnClickListener {
    final AuthEntity authEntity;
    final Activity activity;

    AuthClickListener(AuthEntity authEntity, Activity activity) {
        this.authEntity = authEntity;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Putting the constant first means a null level takes the else branch instead of throwing.
        if ("V1".equals(authEntity.getLevel())) {
            TFPartyApi.openPartyAuth(activity);
        } else {
            TFPartyApi.reinitParty(activity);
        }
    }

}
