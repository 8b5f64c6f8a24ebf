/*
 * Voice-code button handler for SmsVerifyView. It maps the SMS type to a code, reports that code
 * to the view's clickListener if one is set, and sends a voice code only when isDoubleClick
 * returns false.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.bradeno.pratylibrary.constants.AppConfig;

class VoiceCodeClickListener implements View.OnClickListener {
    final SmsVerifyView verifyView;
    final String smsType;

    VoiceCodeClickListener(SmsVerifyView verifyView, String smsType) {
        this.verifyView = verifyView;
        this.smsType = smsType;
    }

    @Override
    public void onClick(View v) {
        // The register, find-password and login-security types give 11, 12 and 13. Any other type
        // keeps -1, and the report to clickListener still happens.
        int type = -1;
        if (AppConfig.registerCodeType.equals(this.smsType)) {
            type = 11;
        } else if (AppConfig.findPwdCodeType.equals(this.smsType)) {
            type = 12;
        } else if (AppConfig.loginSecurityCodeType.equals(this.smsType)) {
            type = 13;
        }
        if (this.verifyView.clickListener != null) {
            this.verifyView.clickListener.onResult(type);
        }
        if (!this.verifyView.isDoubleClick()) {
            this.verifyView.sendVoiceCode(this.smsType);
        }
    }
}
