package com.bradeno.pratylibrary.view;

import android.view.View;

/**
 * 确认发送验证码
 */
class SmsSendClickListener implements View.OnClickListener {

    final SmsVerifyView view;
    final String phone;
    final String code;

    SmsSendClickListener(SmsVerifyView view, String phone, String code) {
        this.view = view;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        // code holds the host passed by onEditSaved. The confirmed request is for a voice code.
        view.smsPresenter.sendVoiceCode(phone, code);
    }
}
