/*
 * Fetches one string from driverDataApi.fetchTextByThree and posts it to resultHandler.
 * DriverDataManager.fetchTextByThree supplies goodsName, linkman and buyercompany as firstKey,
 * secondKey and thirdKey, and the same handler as both lifecycle and result handler. The keys
 * reach the API in unchanged order, so swapping constructor arguments changes the query without
 * any error.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class FetchTextByThreeTask extends BackgroundTask{
    final DriverDataManager manager;
    final String firstKey;
    final String secondKey;
    final String thirdKey;
    final LifecycleHandler resultHandler;

    FetchTextByThreeTask(DriverDataManager manager, LifecycleHandler lifecycleHandler, String firstKey, String secondKey, String thirdKey, LifecycleHandler resultHandler){
        super(lifecycleHandler);
        this.manager=manager;
        this.firstKey=firstKey;
        this.secondKey=secondKey;
        this.thirdKey=thirdKey;
        this.resultHandler=resultHandler;

    }
    @Override
    public void doInBackground() throws BusinessException {
        String result = manager.driverDataApi.fetchTextByThree(firstKey, secondKey, thirdKey);
        // The string goes to resultHandler with what MSG_DATA. Nothing is sent if the fetch throws.
        resultHandler.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();

    }
}
