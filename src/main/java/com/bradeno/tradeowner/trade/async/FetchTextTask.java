package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Fetches text for key in the background and delivers it to handler8.
 */
class FetchTextTask extends BackgroundTask{
    final TradeLoaderFacade repository;
    final String key;
    final LifecycleHandler handler8;

    FetchTextTask(TradeLoaderFacade repository1,LifecycleHandler lifecycleHandler,String taskType,LifecycleHandler handler8){
        super(lifecycleHandler);
        this.repository=repository1;
        this.key=taskType;
        this.handler8=handler8;
    }

    @Override
    public void doInBackground() throws BusinessException {
        String result = repository.api.getPartyPhone(key);
        // Every task here shares what MSG_DATA, so a handler that gets several kinds of result cannot
        // tell them apart by code alone.
        handler8.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();
    }
}
