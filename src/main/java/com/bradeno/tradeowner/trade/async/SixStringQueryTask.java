/*
 * Calls querySixStrings on the owning DriverDataManager's driverDataApi with an order number, a
 * date range, a status, a keyword and a sort order, then posts the result string to callback under
 * MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class SixStringQueryTask extends BackgroundTask {
    final DriverDataManager owner;
    final String orderNo;
    final String startDate;
    final String endDate;
    final String status;
    final String keyword;
    final String sortOrder;
    final LifecycleHandler callback;

    SixStringQueryTask(DriverDataManager owner, LifecycleHandler handler, String orderNo, String startDate, String endDate,
            String status, String keyword, String sortOrder, LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.orderNo = orderNo;
        this.startDate = startDate;
        this.endDate = endDate;
        this.status = status;
        this.keyword = keyword;
        this.sortOrder = sortOrder;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The result goes into ret rather than a local named status, so the bare name status here
        // still means the field.
        String ret = owner.driverDataApi.querySixStrings(orderNo, startDate, endDate, status, keyword, sortOrder);
        // Not reached if querySixStrings throws a BusinessException.
        callback.obtainMessage(LifecycleHandler.MSG_DATA, ret).sendToTarget();
    }
}
