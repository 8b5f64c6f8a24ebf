/*
 * Runs a keyword goods lookup. doInBackground passes the stored keyword to the api's
 * getGoodsListByType and hands the resulting GoodsInfo list to GoodsManager.sendResult, which
 * posts it as an MSG_DATA message.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.myentity.GoodsInfo;

import java.util.List;

class GoodsListByKeywordTask extends BackgroundTask {
    final GoodsManager manager;
    final String keyword;
    final LifecycleHandler resultHandler;

    /**
     * handler feeds BackgroundTask and resultHandler receives the result. GoodsManager passes the same
     * object for both.
     */
    GoodsListByKeywordTask(GoodsManager manager, LifecycleHandler handler, String keyword, LifecycleHandler resultHandler) {
        super(handler);
        this.manager = manager;
        this.keyword = keyword;
        this.resultHandler = resultHandler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        List<GoodsInfo> result = manager.api.getGoodsListByType(keyword);
        // The list is posted as is, so an empty or null list still produces a message and the
        // receiver must handle both.
        manager.sendResult(result, resultHandler);
    }
}
