package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Revokes the right for orderId, then signals handler13.
 */
class DeleteOrderTask extends BackgroundTask{
    final String orderId;
    final LifecycleHandler handler13;
    final OrderManager manager;

    DeleteOrderTask(OrderManager manager1, LifecycleHandler lifecycleHandler, String orderId1, LifecycleHandler  handler){
        super(lifecycleHandler);
        this.manager=manager1;
        this.orderId=orderId1;
        this.handler13=handler;

    }

    @Override
    public void doInBackground() throws BusinessException {
        manager.orderService.revokeRight(orderId);
        // This empty message with what MSG_DATA is sent only after revokeRight returns normally.
        handler13.sendEmptyMessage(LifecycleHandler.MSG_DATA);
    }
}
