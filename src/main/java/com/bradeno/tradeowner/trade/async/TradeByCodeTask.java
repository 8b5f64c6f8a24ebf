/*
 * Calls cancelTrade on the info facade's TradeInfoManager for a vipCode and an orderCode inside
 * doInBackground. The returned BaseResponse2 is handed to the facade, which posts it to the
 * handler as MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;

class TradeByCodeTask extends BackgroundTask {
    final TradeInfoFacade facade;
    final String vipCode;
    final String orderCode;
    final LifecycleHandler handler;

    TradeByCodeTask(TradeInfoFacade facade, LifecycleHandler calledObject, String vipCode, String orderCode, LifecycleHandler handler) {
        super(calledObject);
        this.facade = facade;
        this.vipCode = vipCode;
        this.orderCode = orderCode;
        this.handler = handler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // Both values are Strings passed by position, so the constructor's order is the order the
        // service receives them.
        BaseResponse2 result = facade.service.cancelTrade(vipCode, orderCode);
        facade.postResult(result, handler);
    }
}
