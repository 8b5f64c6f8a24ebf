/*
 * Confirm-button handler for the service-hours dialog: on click it dials one fixed number through
 * the shared phone helper, using the stored context.
 */
package com.bradeno.tradeowner.trade.utils;

import android.content.Context;
import android.view.View;

import com.bradeno.baselib.utils.BradenoCommUtil;

final class ServiceCallListener implements View.OnClickListener {
    final Context context;

    ServiceCallListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        BradenoCommUtil.callPhone(this.context, "4000000000");
    }
}
