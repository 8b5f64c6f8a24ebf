package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Fetches text by three keys. From DriverDataManager these are goodsName, linkman and
 * buyercompany, in that order.
 */
class FetchTextByThreeTask extends BackgroundTask{
    final DriverDataManager manager;
    final String firstKey;
    final String secondKey;
    final String thirdKey;
    final LifecycleHandler handler19;

    FetchTextByThreeTask(DriverDataManager manager1, LifecycleHandler lifecycleHandler, String taskType, String taskType1, String taskType2, LifecycleHandler handler1){
        super(lifecycleHandler);
        this.manager=manager1;
        this.firstKey=taskType;
        this.secondKey=taskType1;
        this.thirdKey=taskType2;
        this.handler19=handler1;

    }
    @Override
    public void doInBackground() throws BusinessException {
        String result = manager.driverDataApi.fetchTextByThree(firstKey, secondKey, thirdKey);
        // The string goes to handler19 with what MSG_DATA. Nothing is sent if the fetch throws.
        handler19.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();

    }
}
