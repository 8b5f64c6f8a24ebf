/*
 * On a click that passes AppUtil.clickFilter(), logs the "cancleWaybill" event and opens a confirm
 * dialog. Only the confirm button gets a listener, CancelWaybillConfirmClickListener.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

class CancelWaybillClickListener implements View.OnClickListener {
    final WayBillDetailActivity activity;

    CancelWaybillClickListener(WayBillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtil.clickFilter()) {
            this.activity.onEvent("cancleWaybill", null);
            this.activity.showAlertDialog(null, "您确定要取消运单吗？", "确定",
                    new CancelWaybillConfirmClickListener(this), "取消", null, true);
        }
    }
}
