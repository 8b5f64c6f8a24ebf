/*
 * Background task behind MessageServiceFacade.loadRightReason: it fetches a reason string from
 * chatStore.fetchRightReason and posts it as message 1000 to the handler the facade passed in for
 * both lifecycle and result.
 */
package com.bradeno.tradeowner.tfmessage.business.listener;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class LoadRightReasonTask extends BackgroundTask {
    final MessageServiceFacade service;
    final LifecycleHandler resultHandler;

    LoadRightReasonTask(MessageServiceFacade svc, LifecycleHandler lifecycle, LifecycleHandler result) {
        super(lifecycle);
        service = svc;
        resultHandler = result;
    }

    @Override
    public void doInBackground() throws BusinessException {
        String reason = service.chatStore.fetchRightReason();
        resultHandler.obtainMessage(1000, reason).sendToTarget();
	}
}
