/*
 * Looks up a status string for a deliverOrderNo and transOrderNo pair through the owning
 * TradeCallFacade's service and posts it to callback under MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class StringLookupTask extends BackgroundTask {
    final TradeCallFacade owner;
    final String deliverOrderNo;
    final String transOrderNo;
    final LifecycleHandler callback;

    StringLookupTask(TradeCallFacade owner, LifecycleHandler handler, String deliverOrderNo, String transOrderNo,
            LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.deliverOrderNo = deliverOrderNo;
        this.transOrderNo = transOrderNo;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // Both numbers are Strings passed to lookupStatus in constructor order; on a
        // BusinessException the post below is skipped.
        String state = owner.service.lookupStatus(deliverOrderNo, transOrderNo);
        callback.obtainMessage(LifecycleHandler.MSG_DATA, state).sendToTarget();
    }
}
