/*
 * Reads OrderManager's current right result and posts the BaseResponse2 to handler.
 * OrderManager.fetchCurrentOrder builds it with one handler as both lifecycle handler and result
 * handler, and that method itself returns null, so the response reaches callers only through the
 * posted message.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;

class FetchCurrentOrderTask extends BackgroundTask {

    final OrderManager manager;
    final LifecycleHandler handler;

    FetchCurrentOrderTask(OrderManager manager, LifecycleHandler lifecycleHandler, LifecycleHandler handler){
        super(lifecycleHandler);
        this.manager=manager;
        this.handler=handler;

    }

    @Override
    public void doInBackground() throws BusinessException {
        BaseResponse2 result = manager.orderService.getRightResult();
        // Sent with what MSG_DATA. Nothing is posted if getRightResult throws.
        handler.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();
    }
}
