package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Revokes the right for orderId, then signals resultHandler.
 */
class DeleteOrderTask extends BackgroundTask{
    final String orderId;
    final LifecycleHandler resultHandler;
    final OrderManager manager;

    DeleteOrderTask(OrderManager manager, LifecycleHandler lifecycleHandler, String orderId, LifecycleHandler  resultHandler){
        super(lifecycleHandler);
        this.manager=manager;
        this.orderId=orderId;
        this.resultHandler=resultHandler;

    }

    @Override
    public void doInBackground() throws BusinessException {
        manager.orderService.revokeRight(orderId);
        // This empty message with what MSG_DATA is sent only after revokeRight returns normally.
        resultHandler.sendEmptyMessage(LifecycleHandler.MSG_DATA);
    }
}
