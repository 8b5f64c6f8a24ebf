package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.DriverEvaluate;

/**
 * Loads the evaluation for driverId through the manager's DriverDataApi and posts it to resultHandler.
 */
class FetchDriverEvaluateTask extends BackgroundTask{
    final DriverDataManager manager;
    final String driverId;
    final LifecycleHandler resultHandler;

    FetchDriverEvaluateTask(DriverDataManager manager, LifecycleHandler lifecycleHandler, String driverId, LifecycleHandler resultHandler){
        super(lifecycleHandler);
        this.manager=manager;
        this.driverId=driverId;
        this.resultHandler=resultHandler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        DriverEvaluate result = manager.driverDataApi.getDriverEvaluate(driverId);
        // obj is the DriverEvaluate and what is MSG_DATA. A call that throws posts nothing.
        resultHandler.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();

    }
}
