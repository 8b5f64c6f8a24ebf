/*
 * Background task behind MessageServiceFacade.loadTotalCount: it reads
 * chatStore.getUnreadAlertCount and posts the count as message 1000.
 */
package com.bradeno.tradeowner.tfmessage.business.listener;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class LoadTotalCountTask extends BackgroundTask {
    final MessageServiceFacade service;
    final LifecycleHandler resultHandler;

    LoadTotalCountTask(MessageServiceFacade svc, LifecycleHandler lifecycle, LifecycleHandler result) {
        super(lifecycle);
        service = svc;
        resultHandler = result;
    }

    @Override
    public void doInBackground() throws BusinessException {
        int count = service.chatStore.getUnreadAlertCount();
        // The int is boxed to an Integer in the message's obj, so the receiver casts obj to
        // Integer rather than reading arg1.
        resultHandler.obtainMessage(1000, count).sendToTarget();
	}
}
