/*
 * Queries the owning DriverDataManager's driverDataApi with an order number and a status, then
 * posts the string result to callback under MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class TwoStringQueryTask extends BackgroundTask {
    final DriverDataManager owner;
    final String orderNo;
    final String status;
    final LifecycleHandler callback;

    TwoStringQueryTask(DriverDataManager owner, LifecycleHandler handler, String orderNo, String status, LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.orderNo = orderNo;
        this.status = status;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // A BusinessException here ends the method, so callback gets no MSG_DATA.
        String ret = owner.driverDataApi.queryTwoStrings(orderNo, status);
        callback.obtainMessage(LifecycleHandler.MSG_DATA, ret).sendToTarget();
    }
}
