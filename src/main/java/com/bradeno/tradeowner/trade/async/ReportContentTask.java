/*
 * Reads the credit reason text from the owning ReportService's CreditService and posts that string
 * to callback under MSG_DATA. ReportService.queryReportContent creates these tasks.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class ReportContentTask extends BackgroundTask {
    final ReportService owner;
    final LifecycleHandler callback;

    ReportContentTask(ReportService owner, LifecycleHandler handler, LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        String content = owner.remoteService.getCreditReason();
        // Skipped when getCreditReason throws a BusinessException.
        callback.obtainMessage(LifecycleHandler.MSG_DATA, content).sendToTarget();
    }
}
