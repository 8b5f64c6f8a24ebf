package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入变化后刷新注册按钮
 */
class CodeTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    CodeTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.refreshSubmitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
