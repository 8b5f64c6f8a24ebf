/*
 * Inserts spaces into an EditText while the user types and strips a trailing space while the user
 * deletes. beforeTextChanged records the old length, and afterTextChanged compares it with the new
 * length to tell growth from shrinkage. Each setText made here fires the watcher again, but that
 * second pass finds no match and changes nothing.
 */
package com.bradeno.pratylibrary.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.widget.EditText;

public class SpacingTextWatcher implements TextWatcher {
    /**
     * Lengths before and after one edit, written by beforeTextChanged and afterTextChanged and
     * compared in afterTextChanged.
     */
    int beforeTextLength = 0, onTextLength = 0;
    private EditText editText;// 监听控件

    public SpacingTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        beforeTextLength = s.length(); // 设置EditText改变的监听内容的长度
    }

    @Override
    public void afterTextChanged(Editable s) {
        String editString = editText.getText().toString();// 获取设置监听EditText中的String
        onTextLength = editString.length();// 设置EditText改变后的长度
        if (onTextLength > beforeTextLength) {
            // The space goes before the last character. Typing 1234 gives 123 4; continuing to
            // type makes 123 45678, which becomes 123 4567 8. The re-entry after setText sees
            // length 5 or 10, so no further space is added.
            if (editString.length() == 4 || editString.length() == 9) {
                StringBuffer sb = new StringBuffer(editString);
                sb.insert(editString.length() - 1, " ");
                editText.setText(sb.toString());

                SpannableString spanText = new SpannableString(s.toString());
                Selection.setSelection(spanText, s.toString().length());

                // setText resets the selection, so the cursor is moved back to the end.
                editText.setSelection(editText.getText().length());
            }
        } else {
            // Backspacing 123 4 leaves 123 with a trailing space, which is then trimmed to 123;
            // the nested call sees no trailing space and stops.
            if (editString.endsWith(" ")) {
                StringBuffer sb = new StringBuffer(editString);
                sb.delete(onTextLength - 1, onTextLength);
                editText.setText(sb.toString());
                editText.setSelection(editText.getText().length());
            }
        }
    }
}
