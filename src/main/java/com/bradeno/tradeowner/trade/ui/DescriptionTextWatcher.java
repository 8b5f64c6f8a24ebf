package com.bradeno.tradeowner.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the driver description holds.
 */
class DescriptionTextWatcher implements TextWatcher {
    final TradeInPartyConfirmInformationActivity activity;

    DescriptionTextWatcher(TradeInPartyConfirmInformationActivity activity) {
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
        activity.driverInfoNumber.setText(String.valueOf(s.length()));
    }
}
