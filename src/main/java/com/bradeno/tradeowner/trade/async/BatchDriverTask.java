package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.BatchDriverBean;

import java.util.List;

/**
 * Unlike its neighbours, this task goes through TradeCallFacade. It fetches the batch driver list
 * for tradeId and roleCode.
 */
class BatchDriverTask extends BackgroundTask {
    final TradeCallFacade repository;
    final String tradeId;
    final String roleCode;
    final LifecycleHandler handler9;

    /**
     * Order matters: the first string becomes tradeId and the second becomes roleCode.
     */
    BatchDriverTask(TradeCallFacade repository1, LifecycleHandler lifecycleHandler, String taskType, String taskType1, LifecycleHandler handler9){
        super(lifecycleHandler);
        this.repository =repository1;
        this.tradeId=taskType;
        this.roleCode=taskType1;
        this.handler9=handler9;
    }

    @Override
    public void doInBackground() throws BusinessException {
        List<BatchDriverBean>result = repository.service.getBatchDrivers(tradeId,roleCode);
        // The list itself is posted as obj with what MSG_DATA.
        handler9.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();
    }
}
