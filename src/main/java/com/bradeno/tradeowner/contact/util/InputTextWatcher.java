package com.bradeno.tradeowner.contact.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框内容变化后回调，回调时带上是哪个输入框
 */
public class InputTextWatcher implements TextWatcher {

    public interface InputCallback {
        void onTextChange(EditText editText, Editable s);
    }

    private final EditText editText;
    private final InputCallback callback;

    public InputTextWatcher(EditText editText, InputCallback callback) {
        this.editText = editText;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        callback.onTextChange(editText, s);
    }
}
