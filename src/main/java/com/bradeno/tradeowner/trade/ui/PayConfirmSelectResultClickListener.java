/*
 * Finishes the pay confirm screen with RESULT_OK and an isSelect extra set to true, so the caller
 * can tell this exit apart from those that return an empty intent.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PayConfirmSelectResultClickListener implements View.OnClickListener {
    final TradePayConfirmActivity activity;

    PayConfirmSelectResultClickListener(TradePayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("isSelect", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
