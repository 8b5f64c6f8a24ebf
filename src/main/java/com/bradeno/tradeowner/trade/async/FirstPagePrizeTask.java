package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.FirstPagePrizeActivityInfo;

/**
 * Loads the first-page prize activity in the background and posts it to handler as message 1000.
 */
class FirstPagePrizeTask extends BackgroundTask {
    final FirstPagePrizeManager manager;
    final LifecycleHandler handler;

    FirstPagePrizeTask(FirstPagePrizeManager manager, LifecycleHandler handler, LifecycleHandler resultHandler) {
        super(handler);
        this.manager = manager;
        // The field gets resultHandler. Inside this constructor the parameter named handler shadows the
        // field and only reaches the base class.
        this.handler = resultHandler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        FirstPagePrizeActivityInfo result = manager.api.getFirstPagePrize();
        handler.obtainMessage(LifecycleHandler.MSG_DATA, result).sendToTarget();
    }
}
