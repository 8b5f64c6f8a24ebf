package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Reads a right status string for orderKey and posts it to handler14.
 */
class FetchOrderTextTask extends BackgroundTask {
    final OrderManager manager;
    final String orderKey;
    final LifecycleHandler handler14;

    FetchOrderTextTask(OrderManager manager1, LifecycleHandler lifecycleHandler, String taskType, LifecycleHandler handler){
        super(lifecycleHandler);
        this.manager=manager1;
        this.orderKey=taskType;
        this.handler14=handler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        String result = manager.orderService.getRightStatus(orderKey);
        // The message has what MSG_DATA and obj set to the status string.
        handler14.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();
    }
}
