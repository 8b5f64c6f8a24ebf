/*
 * Fetches the batch bill items for one bill number within a start and end date from the owning
 * TradeCallFacade's service, then posts the list to callback under MSG_DATA. The constructor only
 * stores its arguments, and the work happens in doInBackground.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.BatchBillItemBean;

import java.util.List;

class BatchBillListTask extends BackgroundTask {
    final TradeCallFacade owner;
    final String billNo;
    final String startDate;
    final String endDate;
    final LifecycleHandler callback;

    BatchBillListTask(TradeCallFacade owner, LifecycleHandler handler, String billNo, String startDate, String endDate, LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.billNo = billNo;
        this.startDate = startDate;
        this.endDate = endDate;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        List<BatchBillItemBean> list = owner.service.getBatchBillItems(billNo, startDate, endDate);
        // Reached only when getBatchBillItems returns normally; a BusinessException skips this
        // post.
        callback.obtainMessage(LifecycleHandler.MSG_DATA, list).sendToTarget();
    }
}
