/*
 * Keeps one lazily built instance bound to UserProfileApiImpl as its CreditService. It exposes
 * three queries whose tasks post to the caller's handler, plus refreshReport, which starts a call
 * whose outcome no caller sees.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.interf.CreditService;
import com.bradeno.tradeowner.trade.remote.UserProfileApiImpl;

public class ReportService {
    CreditService remoteService;

    private ReportService() {
        remoteService = UserProfileApiImpl.getInstance();
    }

    public static ReportService getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static ReportService instance = new ReportService();
    }

    public void queryReportName(LifecycleHandler callback) {
        new ReportNameTask(this, callback, callback);
    }

    public void queryReportContent(LifecycleHandler callback) {
        new ReportContentTask(this, callback, callback);
    }

    public void queryCreditInfo(LifecycleHandler callback) {
        new CreditInfoTask(this, callback, callback);
    }

    public void refreshReport() {
        // EmptyCallback takes this service as both owner and target, and its empty handlers ignore
        // whatever reaches it, so refreshReport needs no handler from the caller.
        EmptyCallback emptyCallback = new EmptyCallback(this, this);
        new ReportRefreshTask(this, emptyCallback);
    }
}
