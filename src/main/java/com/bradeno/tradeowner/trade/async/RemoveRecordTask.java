package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Removes the record for recordKey, then signals handler7.
 */
class RemoveRecordTask extends BackgroundTask {
    final TradeLoaderFacade repository;
    final String recordKey;
    final LifecycleHandler handler7;

    RemoveRecordTask(TradeLoaderFacade repository1,LifecycleHandler lifecycleHandler,String taskType,LifecycleHandler handler7){
        super(lifecycleHandler);
        this.repository=repository1;
        this.recordKey=taskType;
        this.handler7=handler7;
    }

    @Override
    public void doInBackground() throws BusinessException {
       repository.api.updatePartyStatus(recordKey);
        // This empty message with what MSG_DATA is sent only after removeRecord returns without
        // throwing.
        handler7.sendEmptyMessage(LifecycleHandler.MSG_DATA);
    }
}
