package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Loads a status string for tradeKey in the background and posts it to resultHandler.
 */
class LoadStatusTask extends BackgroundTask{
    final TradeLoaderFacade repository;
    final String tradeKey;
    final LifecycleHandler resultHandler;

    LoadStatusTask(TradeLoaderFacade repository,LifecycleHandler lifecycleHandler,String tradeKey,LifecycleHandler resultHandler){
        super(lifecycleHandler);
        this.repository=repository;
        this.tradeKey=tradeKey;
        this.resultHandler=resultHandler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        String result = repository.api.getPartyAddress(tradeKey);
        // The message has what MSG_DATA and obj set to the returned string. A call that throws posts
        // nothing.
        resultHandler.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();
    }
}
