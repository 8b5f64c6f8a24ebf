/*
 * Fetches the prize message text through the manager's PrizeService and posts it, as a plain
 * String, in an MSG_DATA message to the result handler.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class FirstPageTextTask extends BackgroundTask {
    final FirstPagePrizeManager manager;
    final LifecycleHandler handler;

    FirstPageTextTask(FirstPagePrizeManager manager, LifecycleHandler handler, LifecycleHandler resultHandler) {
        super(handler);
        this.manager = manager;
        // The field takes resultHandler, while the shadowing handler parameter goes only to
        // BackgroundTask.
        this.handler = resultHandler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The String is sent unchanged, null included; if getPrizeMessage throws, no message is
        // sent.
        String result = manager.api.getPrizeMessage();
        handler.obtainMessage(LifecycleHandler.MSG_DATA, result).sendToTarget();
    }
}
