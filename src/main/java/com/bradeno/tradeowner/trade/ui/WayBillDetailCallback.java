/*
 * Handles the waybill-detail load. A non-null reply copies the entity's isoutmoded value onto the
 * activity and binds the entity to the screen. A null reply only closes the dialog. Errors toast a
 * non-empty message.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.WaybillDetailEntity;

class WayBillDetailCallback extends LifecycleHandler {
    final WayBillDetailActivity activity;

    WayBillDetailCallback(WayBillDetailActivity activity, Object lifecycle) {
        super(lifecycle);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        this.activity.dismissProgressDialog();
        if (data != null) {
            WaybillDetailEntity entity = (WaybillDetailEntity) data;
            // ComplaintClickListener later compares this value with "true" and "false" to decide
            // whether a complaint may open.
            this.activity.isOutmoded = entity.getIsoutmoded();
            this.activity.bindEntity(entity);
        }
    }

    @Override
    public void onError(int errorcode, String data) {
        this.activity.dismissProgressDialog();
        if (!TextUtils.isEmpty(data)) {
            this.activity.showToast(data);
        }
    }
}
