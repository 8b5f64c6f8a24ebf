/*
 * Uses the remoteService of its WayBillService owner, reading it when doInBackground runs, and
 * holds the page number as an int set once in the constructor.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.WayBillInfoList;

/**
 * Fetches one page of WayBillInfoList filtered by status and posts it to callback.
 */
class WayBillInfoListTask extends BackgroundTask {
    final WayBillService owner;
    final int currentPage;
    final String status;
    final LifecycleHandler callback;

    WayBillInfoListTask(WayBillService owner, LifecycleHandler handler, int currentPage, String status,
            LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.currentPage = currentPage;
        this.status = status;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // currentPage has no range check here, so a zero or negative value goes to getWayBillList
        // as given; an exception from that call skips the post.
        WayBillInfoList list = owner.remoteService.getWayBillList(currentPage, status);
        callback.obtainMessage(LifecycleHandler.MSG_DATA, list).sendToTarget();
    }
}
