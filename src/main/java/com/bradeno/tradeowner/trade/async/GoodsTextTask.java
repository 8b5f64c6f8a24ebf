/*
 * Reads the status text for one trade number through the api's getGoodsStatus and posts the String
 * to resultHandler via GoodsManager.sendResult.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class GoodsTextTask extends BackgroundTask {
    final GoodsManager manager;
    final String tradenumber;
    final LifecycleHandler resultHandler;

    GoodsTextTask(GoodsManager manager, LifecycleHandler handler, String tradenumber, LifecycleHandler resultHandler) {
        super(handler);
        this.manager = manager;
        this.tradenumber = tradenumber;
        this.resultHandler = resultHandler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // A null status is still posted; an exception here ends the task before sendResult runs.
        String result = manager.api.getGoodsStatus(this.tradenumber);
        manager.sendResult(result, resultHandler);
    }
}
