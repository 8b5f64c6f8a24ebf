package com.bradeno.tradeowner.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Money input: at most two digits after the point are kept.
 */
class FeeTextWatcher implements TextWatcher {
    final TradeActivity activity;

    FeeTextWatcher(TradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int point = s.toString().indexOf('.');
        if (point >= 0 && s.length() - point > 3) {
            s.delete(point + 3, s.length());
        }
    }
}
