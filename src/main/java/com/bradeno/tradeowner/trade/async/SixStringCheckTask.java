/*
 * Passes an order number, a date range, a status, a keyword and a sort order to checkSixStrings on
 * the owning DriverDataManager's driverDataApi, then posts the returned string to callback under
 * MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class SixStringCheckTask extends BackgroundTask {
    final DriverDataManager owner;
    final String orderNo;
    final String startDate;
    final String endDate;
    final String status;
    final String keyword;
    final String sortOrder;
    final LifecycleHandler callback;

    SixStringCheckTask(DriverDataManager owner, LifecycleHandler handler, String orderNo, String startDate, String endDate,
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
        // The local variable status holds the result and shadows the field, so this.status is
        // needed to pass the stored status. Writing a bare status there would not compile, because
        // the local is used in its own initializer.
        String status = owner.driverDataApi.checkSixStrings(orderNo, startDate, endDate, this.status, keyword, sortOrder);
        callback.obtainMessage(LifecycleHandler.MSG_DATA, status).sendToTarget();
    }
}
