package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Sends statusValue for orderKey. resultHandler is told only after the update returns normally.
 */
class UpdateStatusTask extends BackgroundTask {
    final TradeLoaderFacade repository;
    final String orderKey;
    final String statusValue;
    final LifecycleHandler resultHandler;

    /**
     * The first string is the order key and the second is the status value.
     */
    UpdateStatusTask(TradeLoaderFacade repository,LifecycleHandler lifecycleHandler,String orderKey,String statusValue,LifecycleHandler resultHandler){
        super(lifecycleHandler);
        this.repository=repository;
        this.orderKey=orderKey;
        this.statusValue=statusValue;
        this.resultHandler=resultHandler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        repository.api.updatePartyInfo(orderKey,statusValue);
        // This message carries no obj, only what MSG_DATA.
        resultHandler.obtainMessage(LifecycleHandler.MSG_DATA).sendToTarget();
    }
}
