/*
 * Runs getSearchTradeMsg for one vipCode against the info facade's TradeInfoManager and posts the
 * SearchTradeInfoMsg to the handler through the facade as MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.SearchTradeInfoMsg;

class SearchTradeTask extends BackgroundTask {
    final TradeInfoFacade facade;
    final String vipCode;
    final LifecycleHandler handler;

    SearchTradeTask(TradeInfoFacade facade, LifecycleHandler calledObject, String vipCode, LifecycleHandler handler) {
        super(calledObject);
        this.facade = facade;
        this.vipCode = vipCode;
        this.handler = handler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The string is sent unchanged, and if the call throws BusinessException, postResult is
        // never reached.
        SearchTradeInfoMsg result = facade.service.getSearchTradeMsg(vipCode);
        facade.postResult(result, handler);
    }
}
