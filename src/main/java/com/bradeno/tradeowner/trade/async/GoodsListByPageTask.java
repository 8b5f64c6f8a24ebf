/*
 * Loads one page of goods for an int tag through the manager's api and forwards the list to
 * sendResult, which delivers it as an MSG_DATA message.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.myentity.GoodsInfo;

import java.util.List;

class GoodsListByPageTask extends BackgroundTask {

    final GoodsManager manager;
    /**
     * Passed unchanged to getGoodsListByPage; no range check is done here.
     */
    final int tag;
    final LifecycleHandler resultHandler;

    GoodsListByPageTask(GoodsManager manager, LifecycleHandler handler, int tag, LifecycleHandler resultHandler) {
        super(handler);
        this.manager = manager;
        this.tag = tag;
        this.resultHandler = resultHandler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        List<GoodsInfo> result = manager.api.getGoodsListByPage(tag);
        manager.sendResult(result, resultHandler);
    }
}
