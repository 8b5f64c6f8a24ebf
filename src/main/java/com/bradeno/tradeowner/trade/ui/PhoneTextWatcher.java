package com.bradeno.tradeowner.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The next button answers taps only once a full 11-digit number is typed; initListener leaves it
 * without a listener.
 */
class PhoneTextWatcher implements TextWatcher {
    final TradeOffLineTransactionActivity activity;

    PhoneTextWatcher(TradeOffLineTransactionActivity activity) {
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
        activity.nextButton.setOnClickListener(s.toString().trim().length() == 11 ? activity : null);
    }
}
