package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Sends statusValue for orderKey. handler12 is told only after the update returns normally.
 */
class UpdateStatusTask extends BackgroundTask {
    final TradeLoaderFacade repository;
    final String orderKey;
    final String statusValue;
    final LifecycleHandler handler12;

    /**
     * The first string is the order key and the second is the status value.
     */
    UpdateStatusTask(TradeLoaderFacade repository1,LifecycleHandler lifecycleHandler,String taskType,String taskType1,LifecycleHandler handler12){
        super(lifecycleHandler);
        this.repository=repository1;
        this.orderKey=taskType;
        this.statusValue=taskType1;
        this.handler12=handler12;
    }

    @Override
    public void doInBackground() throws BusinessException {
        repository.api.updatePartyInfo(orderKey,statusValue);
        // This message carries no obj, only what MSG_DATA.
        handler12.obtainMessage(LifecycleHandler.MSG_DATA).sendToTarget();
    }
}
