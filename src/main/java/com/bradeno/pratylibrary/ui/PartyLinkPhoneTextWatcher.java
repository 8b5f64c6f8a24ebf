package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号变化后刷新确认按钮
 */
class PartyLinkPhoneTextWatcher implements TextWatcher {
    final PartyLinkModityPhoneActivity activity;

    PartyLinkPhoneTextWatcher(PartyLinkModityPhoneActivity activity) {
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
