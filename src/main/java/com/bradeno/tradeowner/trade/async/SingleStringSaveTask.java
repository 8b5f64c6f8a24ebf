/*
 * Sends an invalid reason to the cancelWayBill call of the owning WayBillService's remote service,
 * then signals completion to callback with an empty MSG_DATA message.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class SingleStringSaveTask extends BackgroundTask {
    final WayBillService owner;
    final String invalidReason;
    final LifecycleHandler callback;

    SingleStringSaveTask(WayBillService owner, LifecycleHandler handler, String invalidReason, LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.invalidReason = invalidReason;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        owner.remoteService.cancelWayBill(invalidReason);
        // No payload is attached, so receiving MSG_DATA means only that cancelWayBill returned
        // normally.
        callback.sendEmptyMessage(LifecycleHandler.MSG_DATA);
    }
}
