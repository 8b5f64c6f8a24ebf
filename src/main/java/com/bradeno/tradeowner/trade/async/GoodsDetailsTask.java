/*
 * Loads details for one trade and party pair through GoodsManager's api and posts the
 * GoodsDetailsInfo to resultHandler as an MSG_DATA message.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.GoodsDetailsInfo;

class GoodsDetailsTask extends BackgroundTask {
    final GoodsManager manager;
    final String tradeId;
    final String topartyId;
    final LifecycleHandler resultHandler;

    GoodsDetailsTask(GoodsManager manager, LifecycleHandler handler, String tradeId, String topartyId, LifecycleHandler resultHandler) {
        super(handler);
        this.manager = manager;
        this.tradeId = tradeId;
        this.topartyId = topartyId;
        this.resultHandler = resultHandler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // Both ids are passed as stored, without checks. A BusinessException here skips the send,
        // so the handler sees no message. The send is done here rather than through
        // manager.sendResult, which builds the same message.
        GoodsDetailsInfo result = manager.api.getGoodsDetails(this.tradeId, this.topartyId);
        resultHandler.obtainMessage(LifecycleHandler.MSG_DATA, result).sendToTarget();
    }
}
