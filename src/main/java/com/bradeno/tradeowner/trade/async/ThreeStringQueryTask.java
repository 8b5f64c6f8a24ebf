/*
 * Works from its WayBillService owner, whose remoteService it reads when doInBackground runs. The
 * constructor only captures the arguments, and doInBackground makes the single remote call and
 * then the post.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Calls queryWayBillInfo with partyId, startDate and endDate and posts the returned
 * string.
 */
class ThreeStringQueryTask extends BackgroundTask {
    final WayBillService owner;
    final String partyId;
    final String startDate;
    final String endDate;
    final LifecycleHandler callback;

    ThreeStringQueryTask(WayBillService owner, LifecycleHandler handler, String partyId, String startDate,
            String endDate, LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.partyId = partyId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The result string is forwarded unchanged under MSG_DATA; if queryWayBillInfo throws, the
        // next line never runs and callback receives nothing from here.
        String result = owner.remoteService.queryWayBillInfo(partyId, startDate, endDate);
        callback.obtainMessage(LifecycleHandler.MSG_DATA, result).sendToTarget();
    }
}
