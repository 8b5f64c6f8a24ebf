/*
 * Close button handler. It sets RESULT_OK with no data Intent and finishes, so the caller gets
 * success but no "result" extra.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.view.View;

class ShippingAddressCloseListener implements View.OnClickListener {
    final ShippingAddressActivity activity;

    ShippingAddressCloseListener(ShippingAddressActivity shippingAddressActivity) {
        activity = shippingAddressActivity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
