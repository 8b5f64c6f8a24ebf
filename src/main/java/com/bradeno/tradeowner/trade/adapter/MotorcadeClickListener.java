/*
 * Handles a click on the choose button of one MotorcadeTradeAdapter row. It sends that row's image
 * URL, real name, target party id and high-level flag to the adapter's ConfirmListener, reading
 * the listener field at click time.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.entity.MotorcadeTradeInfo;

class MotorcadeClickListener implements View.OnClickListener {
    final MotorcadeTradeAdapter adapter;
    final MotorcadeTradeInfo info;

    MotorcadeClickListener(MotorcadeTradeAdapter adapter, MotorcadeTradeInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The click is dropped when AppUtil.clickFilter() returns true or when no listener is set.
        if (AppUtil.clickFilter() || adapter.listener == null)
            return;
        adapter.listener.onConfirm(info.getImageurl(), info.getRealname(), info.getTopartyid(), adapter.isHighLevel(info.getPartylevel()));
    }
}
