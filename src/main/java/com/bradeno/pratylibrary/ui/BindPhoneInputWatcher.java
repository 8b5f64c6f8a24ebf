package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 密码变化后刷新下一步按钮
 */
class BindPhoneInputWatcher implements TextWatcher {
    final BindPhoneNumActivity activity;

    BindPhoneInputWatcher(BindPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.updateNextButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
