package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.DriverEvaluate;

/**
 * Loads the evaluation for driverId through the manager's DriverDataApi and posts it to handler16.
 */
class FetchDriverEvaluateTask extends BackgroundTask{
    final DriverDataManager manager;
    final String driverId;
    final LifecycleHandler handler16;

    FetchDriverEvaluateTask(DriverDataManager manager1, LifecycleHandler lifecycleHandler, String taskType, LifecycleHandler handler1){
        super(lifecycleHandler);
        this.manager=manager1;
        this.driverId=taskType;
        this.handler16=handler1;
    }

    @Override
    public void doInBackground() throws BusinessException {
        DriverEvaluate result = manager.driverDataApi.getDriverEvaluate(driverId);
        // obj is the DriverEvaluate and what is MSG_DATA. A call that throws posts nothing.
        handler16.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();

    }
}
