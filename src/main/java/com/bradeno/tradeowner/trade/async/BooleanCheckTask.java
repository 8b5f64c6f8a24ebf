/*
 * Asks the owning DriverDataManager's driverDataApi for a boolean answer on an order number, a
 * date range and a status, then posts that answer to callback under MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class BooleanCheckTask extends BackgroundTask {
    final DriverDataManager owner;
    final String orderNo;
    final String startDate;
    final String endDate;
    final String status;
    final LifecycleHandler callback;

    BooleanCheckTask(DriverDataManager owner, LifecycleHandler handler, String orderNo, String startDate, String endDate,
            String status, LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.orderNo = orderNo;
        this.startDate = startDate;
        this.endDate = endDate;
        this.status = status;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        boolean ret = owner.driverDataApi.checkBoolean(orderNo, startDate, endDate, status);
        // The primitive result is boxed as the message object, so receivers read it as a Boolean;
        // if checkBoolean throws, nothing is posted from here.
        callback.obtainMessage(LifecycleHandler.MSG_DATA, ret).sendToTarget();
    }
}
