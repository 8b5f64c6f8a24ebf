/*
 * Gets the batch status string for one order number from the owning TradeCallFacade's service and
 * posts it to callback under MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class SingleStringLookupTask extends BackgroundTask {
    final TradeCallFacade owner;
    final String orderNo;
    final LifecycleHandler callback;

    SingleStringLookupTask(TradeCallFacade owner, LifecycleHandler handler, String orderNo, LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.orderNo = orderNo;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        String state = owner.service.getBatchStatus(orderNo);
        // When getBatchStatus throws, this line is not reached and no MSG_DATA is sent.
        callback.obtainMessage(LifecycleHandler.MSG_DATA, state).sendToTarget();
    }
}
