/*
 * Asks the info facade's TradeInfoManager for the goods trade message of one status in
 * doInBackground. The GoodsTradeInfoMsg goes to the facade's postResult, which wraps it in a
 * MSG_DATA message for the handler.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.GoodsTradeInfoMsg;

class GoodsTradeInfoTask extends BackgroundTask
{    
    final TradeInfoFacade facade;
    final int status;
    final LifecycleHandler handler;

    GoodsTradeInfoTask(TradeInfoFacade facade, LifecycleHandler calledObject, int status, LifecycleHandler handler)
    {    
        super(calledObject);
        this.facade = facade;
        this.status = status;
        this.handler = handler;
    }

    @Override
    public void doInBackground() throws BusinessException
    {    
        // A BusinessException from getGoodsTradeMsg ends the task before the result is posted.
        GoodsTradeInfoMsg result = facade.service.getGoodsTradeMsg(status);
        facade.postResult(result, handler);
    }
}
