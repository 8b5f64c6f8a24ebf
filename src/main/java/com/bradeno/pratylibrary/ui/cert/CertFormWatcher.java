/*
 * Text watcher that asks the owning VehicleLicenseFragment to update its submit button after each
 * edit; the before-change and on-change callbacks do nothing, so only the finished text triggers
 * work.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 表单文本变化监听器
 */
class CertFormWatcher implements TextWatcher {

    final VehicleLicenseFragment form;

    CertFormWatcher(VehicleLicenseFragment form) {
        this.form = form;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        form.updateSubmitButton();
    }
}
