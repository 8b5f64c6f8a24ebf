/*
 * Calls getCreditTip on the owning ReportService's CreditService and discards the return value. It
 * posts no result, and ReportService.refreshReport pairs it with an EmptyCallback.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class ReportRefreshTask extends BackgroundTask {
    final ReportService owner;

    ReportRefreshTask(ReportService owner, LifecycleHandler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public void doInBackground() throws BusinessException {
        owner.remoteService.getCreditTip();
    }
}
