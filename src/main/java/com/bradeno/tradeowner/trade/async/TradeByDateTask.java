/*
 * Sends a confirmTrade request with a status code and a status string through TradeInfoManager.
 * Its BaseResponse2 is returned to the handler through the facade's postResult.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;

class TradeByDateTask extends BackgroundTask {
    final TradeInfoFacade facade;
    final String tradeStatusCode;
    final String tradeStatus;
    final LifecycleHandler handler;

    TradeByDateTask(TradeInfoFacade facade, LifecycleHandler calledObject, String tradeStatusCode, String tradeStatus, LifecycleHandler handler) {
        super(calledObject);
        this.facade = facade;
        this.tradeStatusCode = tradeStatusCode;
        this.tradeStatus = tradeStatus;
        this.handler = handler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // tradeStatusCode comes first and tradeStatus second. Both are Strings, so a swapped
        // constructor call would compile and send them reversed.
        BaseResponse2 result = facade.service.confirmTrade(tradeStatusCode, tradeStatus);
        facade.postResult(result, handler);
    }
}
