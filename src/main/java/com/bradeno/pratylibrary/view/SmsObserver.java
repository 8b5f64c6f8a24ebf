/*
 * Content observer on the SMS store. Each change reads the latest code using the view's keyword
 * and code length. It fills the code field only when the view also holds a valid phone number and
 * the code is non-empty.
 */
package com.bradeno.pratylibrary.view;

import android.database.ContentObserver;
import android.os.Handler;
import android.text.TextUtils;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.utils.ValidationUtils;

/**
 * 短信验证码监听
 */
class SmsObserver extends ContentObserver {

    final SmsVerifyView view;

    SmsObserver(SmsVerifyView view, Handler handler) {
        super(handler);
        this.view = view;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        final String smsCode = ValidationUtils.readSmsCode(view.context, view.smsKeyword, view.smsCodeLength);
        if (!TextUtils.isEmpty(view.getPhoneNumber()) && AppUtil.iFphoneNmber(view.getPhoneNumber())
            && !TextUtils.isEmpty(smsCode)) {
                // Posting hands the text update to the view's thread instead of setting the text
                // inside the observer callback.
                view.codeEdit.post(new SmsCodeRunnable(this, smsCode));
            }
    }

}
