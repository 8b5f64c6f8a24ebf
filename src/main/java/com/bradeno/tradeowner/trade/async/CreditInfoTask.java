/*
 * Fetches credit information from the owning ReportService's CreditService and posts the
 * CreaditInfo object to callback under MSG_DATA. ReportService.queryCreditInfo creates these
 * tasks.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.CreaditInfo;

class CreditInfoTask extends BackgroundTask {
    final ReportService owner;
    final LifecycleHandler callback;

    CreditInfoTask(ReportService owner, LifecycleHandler handler, LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        CreaditInfo info = owner.remoteService.getCreditInfo();
        // Skipped when getCreditInfo throws a BusinessException.
        callback.obtainMessage(LifecycleHandler.MSG_DATA, info).sendToTarget();
    }
}
