package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 密码变化后刷新提交按钮
 */
class ChangePhonePasswordWatcher implements TextWatcher {
    final ChangePhoneNumActivity activity;

    ChangePhonePasswordWatcher(ChangePhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.updateSubmitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
