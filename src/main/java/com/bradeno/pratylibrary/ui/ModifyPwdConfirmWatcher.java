/*
 * Text watcher for the confirm-password field. On each edit it shows the clear icon only while the
 * field has text, then afterTextChanged lets the activity recompute the submit button state.
 */
package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

class ModifyPwdConfirmWatcher implements TextWatcher {
    final ModifyLoginPwdActivity activity;

    ModifyPwdConfirmWatcher(ModifyLoginPwdActivity activity) {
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
        this.activity.confirmPasswordInput.setClearIconVisible(s.length() > 0);
    }
}
