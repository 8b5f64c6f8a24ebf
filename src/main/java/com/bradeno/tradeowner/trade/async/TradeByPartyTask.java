/*
 * Queries a trade result for a trade code and a trade id through the info facade's
 * TradeInfoManager. The BaseResponse2 is forwarded to the handler as a MSG_DATA message.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;

class TradeByPartyTask extends BackgroundTask {
    final TradeInfoFacade facade;
    final String tradeCode;
    final String tradeId;
    final LifecycleHandler handler;

    TradeByPartyTask(TradeInfoFacade facade, LifecycleHandler calledObject, String tradeCode, String tradeId, LifecycleHandler handler) {
        super(calledObject);
        this.facade = facade;
        this.tradeCode = tradeCode;
        this.tradeId = tradeId;
        this.handler = handler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The order is tradeCode, then tradeId, as in the constructor. An exception here skips the
        // post.
        BaseResponse2 result = facade.service.queryTradeResult(tradeCode, tradeId);
        facade.postResult(result, handler);
    }
}
