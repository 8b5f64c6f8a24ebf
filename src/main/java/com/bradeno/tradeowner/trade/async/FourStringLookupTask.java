/*
 * Submits a batch through the owning TradeCallFacade's service with a delivery order number, a
 * user name, an isPublic value and a start date, then posts the returned string to callback under
 * MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class FourStringLookupTask extends BackgroundTask {
    final TradeCallFacade owner;
    final String deliverOrderNo;
    final String userName;
    final String isPublic;
    final String startDate;
    final LifecycleHandler callback;

    FourStringLookupTask(TradeCallFacade owner, LifecycleHandler handler, String deliverOrderNo, String userName,
            String isPublic, String startDate, LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.deliverOrderNo = deliverOrderNo;
        this.userName = userName;
        this.isPublic = isPublic;
        this.startDate = startDate;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The four Strings go to submitBatch by position, so swapping two of them, for example
        // deliverOrderNo and userName, would still compile.
        String result = owner.service.submitBatch(deliverOrderNo, userName, isPublic, startDate);
        callback.obtainMessage(LifecycleHandler.MSG_DATA, result).sendToTarget();
    }
}
