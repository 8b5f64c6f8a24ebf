package com.bradeno.tradeowner.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the "characters left" counter for the goods description.
 */
class GoodsTypeTextWatcher implements TextWatcher {
    final GoodsTypeActivity activity;

    GoodsTypeTextWatcher(GoodsTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.maxLength = GoodsTypeActivity.MAX_LENGTH - activity.editText.getText().length();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.countText.setText("还可输入" + activity.maxLength + "个字");
    }
}
