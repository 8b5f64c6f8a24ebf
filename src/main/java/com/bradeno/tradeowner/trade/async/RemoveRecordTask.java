package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Removes the record for recordKey, then signals resultHandler.
 */
class RemoveRecordTask extends BackgroundTask {
    final TradeLoaderFacade repository;
    final String recordKey;
    final LifecycleHandler resultHandler;

    RemoveRecordTask(TradeLoaderFacade repository,LifecycleHandler lifecycleHandler,String recordKey,LifecycleHandler resultHandler){
        super(lifecycleHandler);
        this.repository=repository;
        this.recordKey=recordKey;
        this.resultHandler=resultHandler;
    }

    @Override
    public void doInBackground() throws BusinessException {
       repository.api.updatePartyStatus(recordKey);
        // This empty message with what MSG_DATA is sent only after removeRecord returns without
        // throwing.
        resultHandler.sendEmptyMessage(LifecycleHandler.MSG_DATA);
    }
}
