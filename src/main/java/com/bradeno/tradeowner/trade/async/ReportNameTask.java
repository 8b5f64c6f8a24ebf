/*
 * Reads the credit status string from the owning ReportService's CreditService and posts it to
 * callback under MSG_DATA. ReportService.queryReportName creates these tasks.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class ReportNameTask extends BackgroundTask {
    final ReportService owner;
    final LifecycleHandler callback;

    ReportNameTask(ReportService owner, LifecycleHandler handler, LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        String name = owner.remoteService.getCreditStatus();
        // Reached only if getCreditStatus returns without a BusinessException.
        callback.obtainMessage(LifecycleHandler.MSG_DATA, name).sendToTarget();
    }
}
