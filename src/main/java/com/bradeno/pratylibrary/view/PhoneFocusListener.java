/*
 * Checks the phone number in SmsVerifyView when the field loses focus; gaining focus does nothing.
 * An empty number, or one that AppUtil.iFphoneNmber rejects, shows a toast. A number that passes
 * goes with the SMS type to the view's smsPresenter, but only when needSmsCheck is set.
 */
package com.bradeno.pratylibrary.view;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.ResourceIds;

class PhoneFocusListener implements View.OnFocusChangeListener {
    final SmsVerifyView verifyView;
    final String smsType;

    PhoneFocusListener(SmsVerifyView verifyView, String smsType) {
        this.verifyView = verifyView;
        this.smsType = smsType;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String phone = this.verifyView.getPhoneNumber();
            if (TextUtils.isEmpty(phone)) {
                this.verifyView.showToast("请输入手机号");
            } else if (!AppUtil.iFphoneNmber(phone)) {
                this.verifyView.showToast(this.verifyView.context.getString(ResourceIds.StringRes.phoneFormatError));
            } else if (this.verifyView.needSmsCheck) {
                this.verifyView.smsPresenter.verifyPhone(phone, this.smsType);
            }
        }
    }
}
