/*
 * Click handler for the send button. It maps the SMS type to a numeric code for the view's
 * ResultCallback, then requests a code unless the click counts as a double click.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.bradeno.pratylibrary.constants.AppConfig;

/**
 * 获取验证码点击
 */
class SmsTypeClickListener implements View.OnClickListener {

    final SmsVerifyView view;
    final String type;

    SmsTypeClickListener(SmsVerifyView view, String type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public void onClick(View v) {

        // registerCodeType gives 1, findPwdCodeType gives 2 and loginSecurityCodeType gives 3; any
        // other type leaves -1.
        int code = -1;
        if (AppConfig.registerCodeType.equals(type)) {
            code = 1;
        } else if (AppConfig.findPwdCodeType.equals(type)) {
            code = 2;
        } else if (AppConfig.loginSecurityCodeType.equals(type)) {
            code = 3;
        }
        // The callback fires on every click, including clicks that isDoubleClick then rejects.
        if (view.clickListener != null) {
            view.clickListener.onResult(code);
        }

        if (!view.isDoubleClick()) {
            view.sendPhoneCode(type);
        }
    }
}
