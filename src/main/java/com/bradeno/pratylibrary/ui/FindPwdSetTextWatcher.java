/*
 * Watches the confirm-password field. Each change shows the field's clear icon when it has text,
 * and after each edit the activity re-evaluates its submit button.
 */
package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Confirm password text watcher
 */
class FindPwdSetTextWatcher implements TextWatcher {

    final FindPwdSetActivity activity;

    FindPwdSetTextWatcher(FindPwdSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.confirmPasswordInput.setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs in afterTextChanged, so updateSubmitButton sees the text with the edit already
        // applied.
        activity.updateSubmitButton();
    }
}
