package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Loads a status string for tradeKey in the background and posts it to handler6.
 */
class LoadStatusTask extends BackgroundTask{
    final TradeLoaderFacade repository;
    final String tradeKey;
    final LifecycleHandler handler6;

    LoadStatusTask(TradeLoaderFacade repository1,LifecycleHandler lifecycleHandler,String taskType,LifecycleHandler handler6){
        super(lifecycleHandler);
        this.repository=repository1;
        this.tradeKey=taskType;
        this.handler6=handler6;
    }

    @Override
    public void doInBackground() throws BusinessException {
        String result = repository.api.getPartyAddress(tradeKey);
        // The message has what MSG_DATA and obj set to the returned string. A call that throws posts
        // nothing.
        handler6.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();
    }
}
