/*
 * Fetches recent-contact trade messages for a type string and an integer time code through
 * TradeInfoManager. The RecentContactTradeInfoMsg is routed through the facade's postResult to the
 * handler.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.RecentContactTradeInfoMsg;

class RecentContactTradeTask extends BackgroundTask {
    final TradeInfoFacade facade;
    final String type;
    final int timeCode;
    final LifecycleHandler handler;

    RecentContactTradeTask(TradeInfoFacade facade, LifecycleHandler calledObject, String type, int timeCode, LifecycleHandler handler) {
        super(calledObject);
        this.facade = facade;
        this.type = type;
        this.timeCode = timeCode;
        this.handler = handler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // Arguments go in the order type, then timeCode. A BusinessException here prevents the
        // post.
        RecentContactTradeInfoMsg result = facade.service.getRecentContactMsg(type, timeCode);
        facade.postResult(result, handler);
    }
}
