/*
 * Runs queryFourStrings on the owning DriverDataManager's driverDataApi with an order number, a
 * date range and a status, then posts the resulting string to callback under MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class FourStringQueryTask extends BackgroundTask {
    final DriverDataManager owner;
    final String orderNo;
    final String startDate;
    final String endDate;
    final String status;
    final LifecycleHandler callback;

    FourStringQueryTask(DriverDataManager owner, LifecycleHandler handler, String orderNo, String startDate, String endDate,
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
        // The arguments are positional Strings, so their order must match queryFourStrings; a
        // BusinessException ends the method before the post.
        String ret = owner.driverDataApi.queryFourStrings(orderNo, startDate, endDate, status);
        callback.obtainMessage(LifecycleHandler.MSG_DATA, ret).sendToTarget();
    }
}
