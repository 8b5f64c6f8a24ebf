package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Background task that asks the loader facade to clear its state. It posts no message back when it
 * finishes.
 */
class ClearStateTask extends BackgroundTask {
    final TradeLoaderFacade repository;

      ClearStateTask(TradeLoaderFacade repository1,LifecycleHandler lifecycleHandler){

        super(lifecycleHandler);
        this.repository=repository1;
    }

    @Override
    public void doInBackground() throws BusinessException {
        repository.api.clearPartyCache();
    }
}
