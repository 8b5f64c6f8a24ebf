/*
 * Text watcher that ignores the before and during events and, after each edit, calls the
 * fragment's refreshSubmitButton, so the button state follows the current text.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.text.Editable;
import android.text.TextWatcher;

class RefreshButtonWatcher implements TextWatcher {
    final CertInfoAddFragment2 fragment;

    RefreshButtonWatcher(CertInfoAddFragment2 fragment) {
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
        this.fragment.refreshSubmitButton();
    }
}
