/*
 * Fetches the goods trade message for one status by calling getGoodsTradeMsgByPage on the info
 * facade's shared TradeInfoManager inside doInBackground. The facade's postResult then posts the
 * resulting GoodsTradeInfoMsg to the handler as MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.GoodsTradeInfoMsg;

class GoodsTradeInfoByStatusTask extends BackgroundTask {
    final TradeInfoFacade facade;
    final int status;
    final LifecycleHandler handler;

    GoodsTradeInfoByStatusTask(TradeInfoFacade facade, LifecycleHandler calledObject, int status, LifecycleHandler handler) {
        super(calledObject);
        this.facade = facade;
        this.status = status;
        this.handler = handler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // If this call throws BusinessException, the exception leaves doInBackground and nothing
        // is posted.
        GoodsTradeInfoMsg result = facade.service.getGoodsTradeMsgByPage(status);
        facade.postResult(result, handler);
    }
}
