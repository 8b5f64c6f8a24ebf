/*
 * Background task that asks the facade's shared chatStore for one operator's URL and hands the
 * result to a handler; MessageServiceFacade.fetchAvatarUrl creates it and passes one handler as
 * both lifecycle and result target.
 */
package com.bradeno.tradeowner.tfmessage.business.listener;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Posts the string from fetchUrl for operatorId to the handler as message 1000.
 */
class FetchAvatarUrlTask extends BackgroundTask {
    final MessageServiceFacade service; final String operatorId;
    final LifecycleHandler resultHandler;

    FetchAvatarUrlTask(MessageServiceFacade svc, LifecycleHandler lifecycle, String id, LifecycleHandler result) {
        super(lifecycle);
        service = svc;
        operatorId = id;
        resultHandler = result;
    }

    @Override
    public void doInBackground() throws BusinessException {
        String url = service.chatStore.fetchUrl(operatorId);
        // A null URL is posted as it is, so the receiver must allow a null obj.
        resultHandler.obtainMessage(1000, url).sendToTarget();
	}
}
