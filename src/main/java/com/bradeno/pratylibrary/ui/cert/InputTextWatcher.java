package com.bradeno.pratylibrary.ui.cert;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Forwards every edit to the host form. Only afterTextChanged acts, so each change calls
 * updateSubmitButton once.
 */
class InputTextWatcher implements TextWatcher {
    final CertInfoFormFragment host;

    InputTextWatcher(CertInfoFormFragment host) {
        this.host=host;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 输入之后的事件
     */
    @Override
    public void afterTextChanged(Editable s) {
        host.updateSubmitButton();
    }
}
