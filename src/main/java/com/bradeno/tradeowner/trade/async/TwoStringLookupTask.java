/*
 * Works from its WayBillService owner, reading that owner's remoteService when doInBackground
 * runs, and carries its two lookup keys as final fields set once in the constructor.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Calls queryWayBillNo for dispatchOrderId and orderCode and posts the returned string to callback.
 */
class TwoStringLookupTask extends BackgroundTask {
    final WayBillService owner;
    final String dispatchOrderId;
    final String orderCode;
    final LifecycleHandler callback;

    TwoStringLookupTask(WayBillService owner, LifecycleHandler handler, String dispatchOrderId, String orderCode,
            LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.dispatchOrderId = dispatchOrderId;
        this.orderCode = orderCode;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // dispatchOrderId and orderCode are both Strings given by position, so their order must
        // match queryWayBillNo; a BusinessException skips the post.
        String result = owner.remoteService.queryWayBillNo(dispatchOrderId, orderCode);
        callback.obtainMessage(LifecycleHandler.MSG_DATA, result).sendToTarget();
    }
}
