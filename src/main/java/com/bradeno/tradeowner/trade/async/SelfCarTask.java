package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.SelfCarInfo;

/**
 * Loads self car info for recordKey and posts the SelfCarInfo to resultHandler.
 */
class SelfCarTask extends BackgroundTask {
    final TradeLoaderFacade repository;
    final String recordKey;
    final LifecycleHandler resultHandler;

    SelfCarTask(TradeLoaderFacade repository,LifecycleHandler lifecycleHandler,String recordKey,LifecycleHandler resultHandler){
        super(lifecycleHandler);
        this.repository=repository;
        this.recordKey=recordKey;
        this.resultHandler=resultHandler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        SelfCarInfo result = repository.api.getSelfCarInfo(recordKey);
        // Sent with what MSG_DATA. If getSelfCarInfo throws, no message reaches resultHandler.
        resultHandler.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();
    }
}
