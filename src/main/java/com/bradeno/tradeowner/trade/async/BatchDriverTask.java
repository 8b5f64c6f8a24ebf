/*
 * Loads the batch driver list for one trade and role through the TradeCallFacade's service and
 * posts the list to resultHandler. The constructor gives lifecycleHandler to BackgroundTask and
 * keeps resultHandler for the result.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.BatchDriverBean;

import java.util.List;

class BatchDriverTask extends BackgroundTask {
    final TradeCallFacade repository;
    final String tradeId;
    final String roleCode;
    final LifecycleHandler resultHandler;

    BatchDriverTask(TradeCallFacade repository, LifecycleHandler lifecycleHandler, String tradeId, String roleCode, LifecycleHandler resultHandler){
        super(lifecycleHandler);
        this.repository =repository;
        this.tradeId=tradeId;
        this.roleCode=roleCode;
        this.resultHandler=resultHandler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // A BusinessException from getBatchDrivers leaves doInBackground before the post, so
        // resultHandler receives nothing for that run.
        List<BatchDriverBean>result = repository.service.getBatchDrivers(tradeId,roleCode);
        // The list itself is posted as obj with what MSG_DATA.
        resultHandler.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();
    }
}
