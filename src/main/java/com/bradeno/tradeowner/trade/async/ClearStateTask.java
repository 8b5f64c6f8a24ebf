/*
 * Calls clearPartyCache on the TradeLoaderFacade's api and sends no message to any handler;
 * lifecycleHandler is passed only to BackgroundTask.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class ClearStateTask extends BackgroundTask {
    final TradeLoaderFacade repository;

      ClearStateTask(TradeLoaderFacade repository,LifecycleHandler lifecycleHandler){

        super(lifecycleHandler);
        this.repository=repository;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // A BusinessException from clearPartyCache is not caught here and is thrown on to the
        // caller of doInBackground.
        repository.api.clearPartyCache();
    }
}
