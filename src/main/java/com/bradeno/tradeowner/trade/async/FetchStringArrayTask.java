package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Fetches a string array keyed by three strings, kept in call order as firstKey, secondKey and
 * thirdKey.
 */
class FetchStringArrayTask extends BackgroundTask {
    final DriverDataManager manager;
    final String firstKey;
    final String secondKey;
    final String thirdKey;
    final LifecycleHandler handler17;

    /**
     * From DriverDataManager these are arribalAmt, backTaskId and goodsSourceTaskId.
     */
    FetchStringArrayTask(DriverDataManager manager1,LifecycleHandler lifecycleHandler,String taskType,String taskType1,String taskType2,LifecycleHandler handler){
        super(lifecycleHandler);
        this.manager=manager1;
        this.firstKey=taskType;
        this.secondKey=taskType1;
        this.thirdKey=taskType2;
        this.handler17=handler;
    }


    @Override
    public void doInBackground() throws BusinessException {
        String result[] = manager.driverDataApi.fetchStringArray(firstKey, secondKey, thirdKey) ;
        // The array itself is posted as obj with what MSG_DATA.
        handler17.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();

    }
}
