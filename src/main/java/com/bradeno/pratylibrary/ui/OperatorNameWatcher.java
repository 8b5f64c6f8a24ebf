package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 姓名非空时才能保存
 */
class OperatorNameWatcher implements TextWatcher {
    final ModifyOperatorNameActivity activity;

    OperatorNameWatcher(ModifyOperatorNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.saveButton.setEnabled(s.toString().trim().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
