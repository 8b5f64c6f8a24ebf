/*
 * Loads evaluation messages for one trade and party name and posts them to a handler.
 * doInBackground calls getEvaluateMessage on the manager's EvaluateApi with the stored tradeId and
 * topartyrealname, then sends the EvaluateMessageInfo as the obj of an MSG_DATA message to
 * resultHandler.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.EvaluateMessageInfo;

/**
 * 评价任务
 */
class EvaluateMessageTask extends BackgroundTask {

    final EvaluateManager manager;
    final String tradeId;
    final String topartyrealname;
    final LifecycleHandler resultHandler;

    /**
     * handler goes to the BackgroundTask base and resultHandler receives the result. EvaluateManager
     * passes the same object for both.
     */
    EvaluateMessageTask(EvaluateManager manager, LifecycleHandler handler, String tradeId, String topartyrealname, LifecycleHandler resultHandler) {
        super(handler);
        this.manager = manager;
        this.tradeId = tradeId;
        this.topartyrealname = topartyrealname;
        this.resultHandler = resultHandler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // A BusinessException thrown here leaves doInBackground before the send, so a failed call
        // posts no MSG_DATA message.
        EvaluateMessageInfo result = manager.api.getEvaluateMessage(this.tradeId, this.topartyrealname);
        resultHandler.obtainMessage(LifecycleHandler.MSG_DATA, result).sendToTarget();
    }
}
