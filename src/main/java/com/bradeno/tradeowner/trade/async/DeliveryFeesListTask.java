/*
 * Retrieves the delivery fee items of one fee order number from the owning DriverDataManager's
 * driverDataApi and posts the list to callback under MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.DeliveryFeesItemBean;

import java.util.List;

class DeliveryFeesListTask extends BackgroundTask {
    final DriverDataManager owner;
    final String feeOrderNo;
    final LifecycleHandler callback;

    DeliveryFeesListTask(DriverDataManager owner, LifecycleHandler handler, String feeOrderNo, LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.feeOrderNo = feeOrderNo;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        List<DeliveryFeesItemBean> list = owner.driverDataApi.getDeliveryFees(feeOrderNo);
        // This code passes the returned list reference on without copying it, and nothing is
        // posted if getDeliveryFees throws.
        callback.obtainMessage(LifecycleHandler.MSG_DATA, list).sendToTarget();
    }
}
