/*
 * Mirrors a changed total onto the batch pay screen. A nonzero amount is shown formatted and makes
 * the submit button clickable with its selector background, while zero shows "0.00" and greys the
 * button out with the divider color.
 */
package com.bradeno.tradeowner.trade.ui;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.trade.interf.AmountListener;
import com.bradeno.tradeowner.trade.utils.TextFormatUtils;

class BatchPayAmountListener implements AmountListener {
    final TradeBatchPayWaybillListActivity activity;

    BatchPayAmountListener(TradeBatchPayWaybillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAmountChanged(double amount) {
        // Nothing is updated, the button included, until the activity's amount view exists.
        if (activity.amountView != null) {
            // This is an exact comparison with zero, so any nonzero value, negative ones included,
            // enables submit.
            if (amount != 0) {
                activity.amountView.setText(TextFormatUtils.formatMoney(amount));
                activity.submitButton.setClickable(true);
                activity.submitButton.setBackgroundResource(R.drawable.common_shape_rectangle_selector);
            } else {
                activity.amountView.setText("0.00");
                activity.submitButton.setClickable(false);
                activity.submitButton.setBackgroundColor(activity.getResources().getColor(R.color.divider));
            }
        }
    }
}
