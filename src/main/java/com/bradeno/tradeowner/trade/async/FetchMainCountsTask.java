/*
 * Loads the main counts through DriverDataManager's driverDataApi and posts the MainCountsDetail
 * to handler. DriverDataManager.fetchMainCounts creates it and passes its handler twice, so the
 * same LifecycleHandler is given to the base task and receives the result.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.MainCountsDetail;

class FetchMainCountsTask extends BackgroundTask {
    final DriverDataManager manager;
    final LifecycleHandler handler;


    FetchMainCountsTask(DriverDataManager manager, LifecycleHandler lifecycleHandler, LifecycleHandler handler){
        super(lifecycleHandler);
        this.manager=manager;
        this.handler=handler;

    }

    @Override
    public void doInBackground() throws BusinessException {
        MainCountsDetail result = manager.driverDataApi.getMainCounts();
        // Sent with what MSG_DATA. Nothing is posted if getMainCounts throws.
        handler.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();

    }
}
