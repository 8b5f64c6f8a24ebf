package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 验证码变化后刷新确认按钮
 */
class PartyLinkSecondPhoneTextWatcher implements TextWatcher {
    final PartyLinkModityPhoneActivity activity;

    PartyLinkSecondPhoneTextWatcher(PartyLinkModityPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.updateButtonState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
