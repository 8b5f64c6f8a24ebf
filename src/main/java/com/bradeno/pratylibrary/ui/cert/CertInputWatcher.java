/*
 * Text watcher, attached to the name input by CertInfoAddFragment2, that recolours the submit
 * button after every edit by calling refreshSubmitButton, which reruns the form check without
 * error toasts.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 姓名输入框文本变化监听器
 * <p>文本改变时更新提交按钮状态</p>
 */
class CertInputWatcher implements TextWatcher {

    private final CertInfoAddFragment2 fragment;

    CertInputWatcher(CertInfoAddFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.refreshSubmitButton();
    }
}
