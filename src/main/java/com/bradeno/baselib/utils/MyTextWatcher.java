package com.bradeno.baselib.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入变化后把 tag 和当前文字交给回调，便于一个回调区分多个输入框
 */
public class MyTextWatcher implements TextWatcher {

    public interface MyTextWatcherCallback {
        void onTextChanged(String tag, String text);
    }

    private final String tag;
    private final MyTextWatcherCallback callback;

    public MyTextWatcher(String tag, MyTextWatcherCallback callback) {
        this.tag = tag;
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
        if (callback != null) {
            callback.onTextChanged(tag, s.toString());
        }
    }
}
