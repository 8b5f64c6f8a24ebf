/*
 * Requests the motorcade trade message for one city page from the info facade's TradeInfoManager.
 * The MotorcadeTradeInfoMsg goes to the facade, which posts it to the handler as MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.MotorcadeTradeInfoMsg;

class MotorcadeTradeTask extends BackgroundTask {
    final TradeInfoFacade facade;
    final int cityPage;
    final LifecycleHandler handler;

    MotorcadeTradeTask(TradeInfoFacade facade, LifecycleHandler calledObject, int cityPage, LifecycleHandler handler) {
        super(calledObject);
        this.facade = facade;
        this.cityPage = cityPage;
        this.handler = handler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // cityPage is forwarded unchanged, and a thrown BusinessException ends the task before
        // anything is posted.
        MotorcadeTradeInfoMsg result = facade.service.getMotorcadeTradeMsg(cityPage);
        facade.postResult(result, handler);
    }
}
