/*
 * Reports a trade error with five strings through the info facade's TradeInfoManager. The
 * resulting TradeErrorMsg is posted to the handler as MSG_DATA through the facade's postResult.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.TradeErrorMsg;

class TradeErrorTask extends BackgroundTask {
    final TradeInfoFacade facade;
    final String vipCode;
    final String orderCode;
    final String tradeId;
    final String orderId;
    final String currentType;
    final LifecycleHandler handler;

    TradeErrorTask(TradeInfoFacade facade, LifecycleHandler calledObject, String vipCode, String orderCode, String tradeId, String orderId, String currentType, LifecycleHandler handler) {
        super(calledObject);
        this.facade = facade;
        this.vipCode = vipCode;
        this.orderCode = orderCode;
        this.tradeId = tradeId;
        this.orderId = orderId;
        this.currentType = currentType;
        this.handler = handler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The five Strings reach reportTradeError in the constructor's order: vipCode, orderCode,
        // tradeId, orderId, currentType. The compiler cannot catch a swap among them, so callers
        // must match this order. An exception skips the post.
        TradeErrorMsg result = facade.service.reportTradeError(vipCode, orderCode, tradeId, orderId, currentType);
        facade.postResult(result, handler);
    }
}
