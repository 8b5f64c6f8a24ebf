/*
 * Keeps the booking screen's pay amount in step with the pay money field. Empty text disables
 * submit with a grey background and resets payAmount and orderAmount to "0". Rejected text enables
 * submit in blue and stores the raw text as both amounts. In both cases the amount is parsed and
 * passed to applyAmount unless a voucher is selected.
 */
package com.bradeno.tradeowner.trade.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;

import com.bradeno.baselib.utils.MyTextWatcher;

/**
 * Reacts only to the pay money field, and only when its text is empty or rejected by
 * validateAmountInput. Accepted nonempty text is ignored here.
 */
class PayMoneyTextWatcherCallback implements MyTextWatcher.MyTextWatcherCallback {
    final TradeBookingActivity activity;

    PayMoneyTextWatcherCallback(TradeBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String tag, String string) {
        // Only the pay money field is handled here
        if (tag.equals("TAG_KeyPayMoney") && (TextUtils.isEmpty(string)
                || !activity.validateAmountInput(string))) {
            if (TextUtils.isEmpty(string)) {
                activity.submitButton.setEnabled(false);
                activity.submitButton.setBackgroundColor(Color.parseColor("#dfdfdf"));
                activity.payMoneyEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                // The cursor goes to the start for empty text and to the end otherwise, for
                // example position 3 for three characters.
                activity.payMoneyEdit.setSelection(0);
                activity.payAmount = activity.orderAmount = "0";
            } else {
                activity.submitButton.setEnabled(true);
                activity.submitButton.setBackgroundColor(Color.parseColor("#0093ff"));
                activity.payMoneyEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                activity.payMoneyEdit.setSelection(string.length());
                activity.payAmount = activity.orderAmount = string;
            }

            // orderAmount was just set in either branch, so this parses either "0" or the raw text
            // through the activity's parseAmount.
            double value = activity.parseAmount(activity.orderAmount);

            // With a voucher selected, the amount is stored but applyAmount is skipped.
            if (!activity.hasVoucherSelected) {
                activity.applyAmount(value);
            }

        }
    }
}
