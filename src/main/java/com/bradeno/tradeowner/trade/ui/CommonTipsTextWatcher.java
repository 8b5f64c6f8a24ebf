/*
 * Keeps a remaining-characters counter for the tips screen. onTextChanged recomputes the
 * activity's shared maxLength from the editor's current length, and the before and after callbacks
 * write that value into the count view.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

class CommonTipsTextWatcher implements TextWatcher {
    final CommonTipsActivity activity;

    CommonTipsTextWatcher(CommonTipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Number of characters that may still be entered
        activity.maxLength = CommonTipsActivity.MAX_LENGTH - activity.editText.getText().length();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Android calls this before onTextChanged, so it shows the count from the previous edit;
        // afterTextChanged then shows the updated count.
        activity.countView.setText("还可输入" + activity.maxLength + "个字");
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.countView.setText("还可输入" + activity.maxLength + "个字");
    }
}
