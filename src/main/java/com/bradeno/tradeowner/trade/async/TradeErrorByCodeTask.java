/*
 * Calls reportTradeFailure on the info facade's TradeInfoManager with a vipCode and an orderCode.
 * The returned TradeErrorMsg is posted to the handler as MSG_DATA through the facade.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.TradeErrorMsg;

class TradeErrorByCodeTask extends BackgroundTask {
    final TradeInfoFacade facade;
    final String vipCode;
    final String orderCode;
    final LifecycleHandler handler;

    TradeErrorByCodeTask(TradeInfoFacade facade, LifecycleHandler calledObject, String vipCode, String orderCode, LifecycleHandler handler) {
        super(calledObject);
        this.facade = facade;
        this.vipCode = vipCode;
        this.orderCode = orderCode;
        this.handler = handler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // Arguments keep the constructor's order, vipCode first and orderCode second. A thrown
        // BusinessException skips the post.
        TradeErrorMsg result = facade.service.reportTradeFailure(vipCode, orderCode);
        facade.postResult(result, handler);
    }
}
