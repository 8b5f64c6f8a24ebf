/*
 * Re-enables the SMS send button of a SmsVerifyView when its send countdown ends, and restores the
 * button's enabled background.
 */
package com.bradeno.pratylibrary.view;

import android.text.TextUtils;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.utils.CodeCountDownTimer;

/**
 * 倒计时
 */
class ButtonCountdownFinishListener implements CodeCountDownTimer.OnCountDownFinishListener {

    final SmsVerifyView view;

    ButtonCountdownFinishListener(SmsVerifyView view) {
        this.view = view;
    }

    @Override
    public void onCountDownFinish(boolean status) {
        // The status must be true and the current number exactly 11 characters. Otherwise the
        // button stays disabled, as startSendCountDown left it.
        if (status && !TextUtils.isEmpty(view.getPhoneNumber()) && view.getPhoneNumber().length() == 11) {
            view.sendButton.setBackgroundResource(ResourceIds.Drawable2.bg_btn_enabled);
            view.sendButton.setEnabled(true);
        }
    }
}
