/*
 * Confirm-button handler for the voice-code dialog. It holds the view, number and SMS type
 * captured when the dialog was shown and passes them to the presenter on click.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

/**
 * 确认发送验证码
 */
class VoiceCodeConfirmListener implements View.OnClickListener {

    final SmsVerifyView view;
    final String phone;
    final String smsType;

    VoiceCodeConfirmListener(SmsVerifyView view, String phone, String smsType) {
        this.view = view;
        this.phone = phone;
        this.smsType = smsType;
    }

    @Override
    public void onClick(View v) {
        // The confirmed request is for a voice code.
        view.smsPresenter.sendVoiceCode(phone, smsType);
    }
}
