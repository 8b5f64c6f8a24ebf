/*
 * Confirm handler for the shipping address editor: it saves only when AppUtil.clickFilter()
 * returns false and validateInput(true) also returns false.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

class EditorShippingAddressConfirmClickListener implements View.OnClickListener {
    final EditorShippingAddressActivity activity;

    EditorShippingAddressConfirmClickListener(EditorShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtil.clickFilter()) {
            if (!activity.validateInput(true)) {
                activity.saveAddress();
            }
        }
    }
}
