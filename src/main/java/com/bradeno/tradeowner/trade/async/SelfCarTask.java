package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.SelfCarInfo;

/**
 * Loads self car info for recordKey and posts the SelfCarInfo to handler11.
 */
class SelfCarTask extends BackgroundTask {
    final TradeLoaderFacade repository;
    final String recordKey;
    final LifecycleHandler handler11;

    SelfCarTask(TradeLoaderFacade repository1,LifecycleHandler lifecycleHandler,String taskType,LifecycleHandler handler11){
        super(lifecycleHandler);
        this.repository=repository1;
        this.recordKey=taskType;
        this.handler11=handler11;
    }

    @Override
    public void doInBackground() throws BusinessException {
        SelfCarInfo result = repository.api.getSelfCarInfo(recordKey);
        // Sent with what MSG_DATA. If getSelfCarInfo throws, no message reaches handler11.
        handler11.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();
    }
}
