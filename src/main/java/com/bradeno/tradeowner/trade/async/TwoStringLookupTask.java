package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Calls queryWayBillNo for company and companyArea and posts the returned string to callback.
 */
class TwoStringLookupTask extends BackgroundTask {
    final WayBillService owner;
    final String company;
    final String companyArea;
    final LifecycleHandler callback;

    TwoStringLookupTask(WayBillService owner, LifecycleHandler handler, String company, String companyArea,
            LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.company = company;
        this.companyArea = companyArea;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The result is not checked; only a thrown BusinessException stops the post.
        String vegicleState = owner.remoteService.queryWayBillNo(company, companyArea);
        callback.obtainMessage(LifecycleHandler.MSG_DATA, vegicleState).sendToTarget();
    }
}
