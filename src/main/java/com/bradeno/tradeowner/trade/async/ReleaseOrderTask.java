/*
 * Calls checkRight on OrderManager's orderService for one order id. It uses BackgroundTask's
 * no-argument constructor and posts no message, so callers receive no result.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;

class ReleaseOrderTask extends  BackgroundTask{
    final OrderManager manager;
    final  String orderId;

    ReleaseOrderTask(OrderManager manager,String  orderId){
        super();
        this.manager=manager;
        this.orderId=orderId;


    }

    @Override
    public void doInBackground() throws BusinessException {
       manager.orderService.checkRight(orderId);
    }
}
