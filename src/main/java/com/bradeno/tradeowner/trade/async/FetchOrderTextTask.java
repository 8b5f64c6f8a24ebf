package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Reads a right status string for orderKey and posts it to resultHandler.
 */
class FetchOrderTextTask extends BackgroundTask {
    final OrderManager manager;
    final String orderKey;
    final LifecycleHandler resultHandler;

    FetchOrderTextTask(OrderManager manager, LifecycleHandler lifecycleHandler, String orderKey, LifecycleHandler resultHandler){
        super(lifecycleHandler);
        this.manager=manager;
        this.orderKey=orderKey;
        this.resultHandler=resultHandler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        String result = manager.orderService.getRightStatus(orderKey);
        // The message has what MSG_DATA and obj set to the status string.
        resultHandler.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();
    }
}
