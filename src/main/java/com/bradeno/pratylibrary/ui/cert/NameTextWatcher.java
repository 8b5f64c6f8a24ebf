/*
 * After each edit of the name field it calls updateSubmitButton, which quietly revalidates both
 * the name and the ID fields. onStopView registers it and onDestroyView removes it.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.text.Editable;
import android.text.TextWatcher;

class NameTextWatcher implements TextWatcher {
    final CertInfoAddFragment fragment;

    NameTextWatcher(CertInfoAddFragment fragment) {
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
        fragment.updateSubmitButton();
    }
}
