/*
 * Runs the facade's validator on one order id and sends the outcome to the handler as a Boolean in
 * the obj of a MSG_DATA message. The receiver must cast obj to Boolean.
 */
package com.bradeno.tradeowner.trade.async;

import android.os.Message;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class TradeCheckTask extends BackgroundTask
{   
    final TradeCheckFacade facade;
    final String orderId;
    final LifecycleHandler handler;

    TradeCheckTask(TradeCheckFacade facade, LifecycleHandler calledObject, String orderId, LifecycleHandler handler)
    {   
        super(calledObject);
        this.facade = facade;
        this.orderId = orderId;
        this.handler = handler;
    }

    @Override
    public void doInBackground() throws BusinessException
    {   
        // If validate throws BusinessException, the message below is never built or sent.
        boolean result = facade.validator.validate(orderId);
        Message msg = handler.obtainMessage(LifecycleHandler.MSG_DATA, Boolean.valueOf(result));
        msg.sendToTarget();
    }
}
