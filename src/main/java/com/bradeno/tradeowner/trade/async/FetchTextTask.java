package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Fetches text for key in the background and delivers it to resultHandler.
 */
class FetchTextTask extends BackgroundTask{
    final TradeLoaderFacade repository;
    final String key;
    final LifecycleHandler resultHandler;

    FetchTextTask(TradeLoaderFacade repository,LifecycleHandler lifecycleHandler,String key,LifecycleHandler resultHandler){
        super(lifecycleHandler);
        this.repository=repository;
        this.key=key;
        this.resultHandler=resultHandler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        String result = repository.api.getPartyPhone(key);
        // Every task here shares what MSG_DATA, so a handler that gets several kinds of result cannot
        // tell them apart by code alone.
        resultHandler.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();
    }
}
