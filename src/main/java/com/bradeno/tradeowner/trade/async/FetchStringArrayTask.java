/*
 * Calls driverDataApi.fetchStringArray with three keys and posts the resulting String[] to
 * resultHandler. DriverDataManager.fetchStringArray fills the keys by position: firstKey is
 * arribalAmt, secondKey is backTaskId and thirdKey is goodsSourceTaskId, so the mapping exists
 * only in that call's argument order.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class FetchStringArrayTask extends BackgroundTask {
    final DriverDataManager manager;
    final String firstKey;
    final String secondKey;
    final String thirdKey;
    final LifecycleHandler resultHandler;

    FetchStringArrayTask(DriverDataManager manager,LifecycleHandler lifecycleHandler,String firstKey,String secondKey,String thirdKey,LifecycleHandler resultHandler){
        super(lifecycleHandler);
        this.manager=manager;
        this.firstKey=firstKey;
        this.secondKey=secondKey;
        this.thirdKey=thirdKey;
        this.resultHandler=resultHandler;
    }


    @Override
    public void doInBackground() throws BusinessException {
        // A BusinessException from fetchStringArray skips the post below.
        String result[] = manager.driverDataApi.fetchStringArray(firstKey, secondKey, thirdKey) ;
        // The array itself is posted as obj with what MSG_DATA.
        resultHandler.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();

    }
}
