/*
 * Background task behind MessageServiceFacade.loadUnreadCount: it reads chatStore.getUnreadTotal,
 * a different store call from LoadTotalCountTask's, and posts the count boxed in obj as message
 * 1000.
 */
package com.bradeno.tradeowner.tfmessage.business.listener;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class LoadUnreadCountTask extends BackgroundTask {
    final MessageServiceFacade service;
    final LifecycleHandler resultHandler;

    LoadUnreadCountTask(MessageServiceFacade svc, LifecycleHandler lifecycle, LifecycleHandler result) {
        super(lifecycle);
        service = svc;
        resultHandler = result;
    }

    @Override
    public void doInBackground() throws BusinessException {
        int count = service.chatStore.getUnreadTotal();
        // Both count tasks use code 1000, so a handler given both requests cannot tell the two
        // counts apart by code alone.
        resultHandler.obtainMessage(1000, count).sendToTarget();
	}
}
