package com.bradeno.tradeowner.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The remark is read from the editor on submit, so typing changes nothing else on the screen.
 */
class RemarkTextWatcher implements TextWatcher {
    final SettingRemarkActivity activity;

    RemarkTextWatcher(SettingRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
