/*
 * Loads the offline transaction record for one bill number from the owning
 * OfflineTransactionService's OfflineTradeService and posts the TradeOffLineTransactionInfo to
 * callback under MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.TradeOffLineTransactionInfo;

class OfflineTransactionInfoTask extends BackgroundTask {
    final OfflineTransactionService owner;
    final String billNo;
    final LifecycleHandler callback;

    OfflineTransactionInfoTask(OfflineTransactionService owner, LifecycleHandler handler, String billNo,
            LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.billNo = billNo;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        TradeOffLineTransactionInfo ret = owner.remoteService.getOfflineTransaction(billNo);
        // Posted only after getOfflineTransaction returns; when it throws a BusinessException,
        // callback gets no MSG_DATA from this method.
        callback.obtainMessage(LifecycleHandler.MSG_DATA, ret).sendToTarget();
    }
}
