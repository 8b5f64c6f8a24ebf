/*
 * Text watcher on the verification-code field that shows the field's clear icon while it holds any
 * text and hides it when the field is empty. The other two callbacks do nothing.
 */
package com.bradeno.pratylibrary.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 验证码监听
 */
class CodeTextWatcher implements TextWatcher {

    final SmsVerifyView view;

    CodeTextWatcher(SmsVerifyView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        view.codeEdit.setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
