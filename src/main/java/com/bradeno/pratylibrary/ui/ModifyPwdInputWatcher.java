/*
 * Text watcher for the old-password field: onTextChanged shows the clear icon only while there is
 * text, and afterTextChanged asks the activity to recompute the submit button state.
 */
package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

class ModifyPwdInputWatcher implements TextWatcher {
    final ModifyLoginPwdActivity activity;

    ModifyPwdInputWatcher(ModifyLoginPwdActivity activity) {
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
        this.activity.oldPasswordInput.setClearIconVisible(s.length() > 0);
    }
}
