/*
 * Re-enables the voice-code link when its countdown finishes with a true status and the view's
 * current phone number is exactly 11 characters. The link's background is left as it is.
 */
package com.bradeno.pratylibrary.view;

import android.text.TextUtils;

import com.bradeno.pratylibrary.utils.CodeCountDownTimer;

/**
 * 倒计时更新
 */
class TextViewCountdownFinishListener implements CodeCountDownTimer.OnCountDownFinishListener {

    final SmsVerifyView view;

    TextViewCountdownFinishListener(SmsVerifyView view) {
        this.view = view;
    }

    @Override
    public void onCountDownFinish(boolean status) {

        if (status && !TextUtils.isEmpty(view.getPhoneNumber()) && view.getPhoneNumber().length() == 11) {
            view.voiceCodeView.setEnabled(true);
        }
    }
}
