/*
 * Fetches evaluate details for one activity as a BackgroundTask. doInBackground asks
 * manager.remoteService for the stored activityId and posts the EvaluateDetailsActivityInfo to
 * resultHandler as the obj of an MSG_DATA message.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.EvaluateDetailsActivityInfo;

class EvaluateDetailsTask extends BackgroundTask {

    final CacheService manager;
    final String activityId;
    final LifecycleHandler resultHandler;

    EvaluateDetailsTask(CacheService manager, LifecycleHandler handler, String activityId, LifecycleHandler resultHandler) {
        super(handler);
        this.manager = manager;
        this.activityId = activityId;
        this.resultHandler = resultHandler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // If getEvaluateDetails throws BusinessException, the send below never runs, so
        // resultHandler gets no MSG_DATA message.
        EvaluateDetailsActivityInfo result = manager.remoteService.getEvaluateDetails(this.activityId);
        resultHandler.obtainMessage(LifecycleHandler.MSG_DATA, result).sendToTarget();
    }
}
