/*
 * Asks the GoodsManager's api for the goods result of one trade id. The BaseResponse2 is handed to
 * the manager's sendResult together with the handler, which is the caller's route for getting the
 * answer back.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;

class TradeDetailTask extends BackgroundTask
{
    final GoodsManager manager;
    final String tradeId;
    final LifecycleHandler handler;

    TradeDetailTask(GoodsManager manager, LifecycleHandler calledObject, String tradeId, LifecycleHandler handler)
    {   
        super(calledObject);
        this.manager = manager;
        this.tradeId = tradeId;
        this.handler = handler;
    }

    @Override
    public void doInBackground() throws BusinessException
    {   
        // A BusinessException from getGoodsResult skips sendResult, so the handler gets nothing
        // from this step.
        BaseResponse2 result = manager.api.getGoodsResult(tradeId);
        manager.sendResult(result, handler);
    }
}
