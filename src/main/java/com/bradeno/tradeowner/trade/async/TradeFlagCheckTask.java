/*
 * Tests one trade id with the flag facade's FilterPredicate, which is the MobileCheckService
 * singleton. The boolean answer goes to the handler as a Boolean obj in a MSG_DATA message.
 */
package com.bradeno.tradeowner.trade.async;

import android.os.Message;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class TradeFlagCheckTask extends BackgroundTask
{
    
    final TradeFlagFacade facade;
    final String tradeId;
    final LifecycleHandler handler;
    
    TradeFlagCheckTask(TradeFlagFacade facade, LifecycleHandler calledObject, String tradeId, LifecycleHandler handler)
    {
        
        super(calledObject);
        this.facade = facade;
        this.tradeId = tradeId;
        this.handler = handler;
    }
    
    @Override
    public void doInBackground() throws BusinessException
    {
        
        // If accept throws, no message is sent. Receivers must cast obj to Boolean.
        boolean result = facade.predicate.accept(tradeId);
        Message msg = handler.obtainMessage(LifecycleHandler.MSG_DATA, Boolean.valueOf(result));
        msg.sendToTarget();
    }
}
